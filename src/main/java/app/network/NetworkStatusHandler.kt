/*
 * Exposes connectivity changes as a cold Flow of NetworkStatus: each collection registers a
 * NetworkStatusCallback for Wi-Fi or cellular networks that have internet and trusted
 * capabilities, and unregisters it when the collector ends. The callback records available network
 * ids in a NetworkTracker and sends WIFI or CELLULAR from onAvailable. onLost sends NONE after a
 * five-second delay, and only if the id list is empty by then. networkCallback holds the callback
 * of the latest collection, which NetworkCleanupAction unregisters.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import com.nordetor.serdata.entities.network.NetworkStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class NetworkStatusHandler(context: Context) {

    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val tracker = NetworkTracker(context)


    lateinit var networkCallback: NetworkStatusCallback
    val statusFlow: Flow<NetworkStatus> = callbackFlow {
        // This collection's own callback, with its own network ids, which its end unregisters.
        val callback = NetworkStatusCallback(NetworkTracker(context), this)
        // Kept so outside cleanup can reach it; a second collection overwrites it with its own
        // callback.
        networkCallback = callback

        connectivityManager.registerNetworkCallback(
            NetworkRequest
                .Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                .build(),
            callback
        )

        // awaitClose suspends until the channel closes or the collector is cancelled; callbackFlow
        // throws if its block returns without it.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
            cancel()
        }
    }

    // Keeps the ids of the networks that are currently available.
    class NetworkTracker(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        /**
         * Holds Network.toString() values, is written by network callbacks and is read by the
         * delayed check in onLost.
         */
        val connectionIds = ArrayList<String>()
    }

    class NetworkStatusCallback(
        private val tracker: NetworkTracker,
        private val scope: ProducerScope<NetworkStatus>
    ) : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            var item = network.toString()
            // An empty list here means all earlier networks were lost, so this is a reconnect.
            if (tracker.connectionIds.isEmpty()) {
                Log.d("NetworkStatusHandler", "restoring connection!")
            }
            tracker.connectionIds.add(item)


            val capabilities = tracker.connectivityManager
                .getNetworkCapabilities(network)

            // A network with both transports reports WIFI because it is checked first; missing
            // capabilities or neither transport give NONE.
            val status = capabilities?.run {
                when {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkStatus.WIFI
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkStatus.CELLULAR
                    else -> null
                }
            } ?: NetworkStatus.NONE

            Log.d("NetworkStatusHandler", "onAvailable current $status")
            // trySend never suspends; if the channel is closed or full, the status is dropped and
            // only recorded in failed.
            val failed = scope.trySend(status).isFailure
        }

        override fun onLost(network: Network) {

            // Removes by the same string key that onAvailable added.
            tracker.connectionIds.remove(network.toString())
            val sendResult =
                { status: NetworkStatus ->
                    Log.d("NetworkStatusHandler", "onLost current $status")
                    val failed = scope.trySend(status).isFailure
                }
            // Reports NONE only if no network is available again after five seconds.
            CoroutineScope(Dispatchers.Default).launch {
                // Example: Wi-Fi lost at 0 s and cellular available at 2 s adds an id, so the
                // check at 5 s finds the list non-empty and sends nothing.
                delay(5000)
                if (tracker.connectionIds.isEmpty()) {
                    Log.d("NetworkStatusHandler", "no connections active!")

                    sendResult(NetworkStatus.NONE)
                }
            }
        }
    }
}
