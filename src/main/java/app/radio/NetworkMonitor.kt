/*
 * Tracks the device's default network and exposes its transport kind as LiveData. Construction
 * resolves the ConnectivityManager and registers one default-network callback. Capability changes
 * map to WIFI, CELLULAR or NONE, and losing the network reports NONE. Each status goes through a
 * MultiLambda built on this instance instead of being set on the LiveData directly.
 */
package app.radio

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.callbacks2.MultiLambda
import androidx.lifecycle.MutableLiveData
import app.livedata.Ref
import com.nordetor.serdata.entities.network.NetworkStatus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NetworkMonitor(context: Context) : KoinComponent {
    val connectivityManager: ConnectivityManager
    /**
     * The status stays NONE until the system first delivers the default network's capabilities.
     */
    val networkStatus = MutableLiveData<NetworkStatus>(NetworkStatus.NONE)

    /**
     * LazyThreadSafetyMode.NONE resolves the dependency on first access without locking, so that
     * first access must not happen from several threads at once.
     */
    private val repository: Ref by inject(mode = LazyThreadSafetyMode.NONE)

    init {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The status follows the default network; MultiLambda kind 6 posts each one.
        val post = MultiLambda(this, 6)
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                post(when {
                    // Wi-Fi is tested first, so a network reporting both Wi-Fi and cellular
                    // transports counts as WIFI.
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkStatus.WIFI
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkStatus.CELLULAR
                    else -> NetworkStatus.NONE
                })
            }

            override fun onLost(network: Network) {
                post(NetworkStatus.NONE)
            }
        })
    }

    /** The dispatchers' name for [networkStatus]. */
    val _networkStatus get() = networkStatus
}
