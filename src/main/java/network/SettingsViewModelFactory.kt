package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import common.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Reports whether the device is online. [scope] runs the callbacks on the main thread; cancelling
 * it stops any watching.
 */
class SettingsViewModelFactory(private val context: Context) {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Calls [callback] with the current state; with [keepWatching] also on every later change of
     * the default network, until [scope] is cancelled.
     */
    fun checkConnection(keepWatching: Boolean, callback: (Boolean) -> Unit) {
        scope.launch { callback(NetworkUtils.isConnected(context)) }
        if (!keepWatching) return
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                scope.launch { callback(true) }
            }

            override fun onLost(network: Network) {
                scope.launch { callback(NetworkUtils.isConnected(context)) }
            }
        }
        manager.registerDefaultNetworkCallback(networkCallback)
        scope.coroutineContext[kotlinx.coroutines.Job]?.invokeOnCompletion {
            manager.unregisterNetworkCallback(networkCallback)
        }
    }
}
