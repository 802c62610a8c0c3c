/*
 * Follows the network status two ways. The first test takes NetworkMonitor from Koin and feeds
 * every callback registered on Robolectric's shadow ConnectivityManager with new capabilities and
 * then a loss, idling the main looper before each read. The second builds a NetworkStatusHandler
 * directly and checks that each collection of statusFlow registers its own callback and keeps its
 * own networks. It also checks that cancelling the first collection leaves only the second's
 * callback registered.
 */
package app.radio

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.network.NetworkStatusHandler
import com.nordetor.serdata.entities.network.NetworkStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The app's network monitor follows the default network (Wi-Fi, mobile, lost). */
@RunWith(RobolectricTestRunner::class)
class NetworkMonitorTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun statusFollowsTheDefaultNetwork() {
        val app = RuntimeEnvironment.getApplication()
        val monitor = GlobalContext.get().get<NetworkMonitor>()
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetwork!!
        // Sends capabilities carrying only the given transport, for the active network, to every
        // registered callback. It then runs queued main-looper work before reading networkStatus.
        fun change(transport: Int): NetworkStatus? {
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(transport)
            shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
            ShadowLooper.idleMainLooper()
            return monitor.networkStatus.value
        }
        assertEquals(NetworkStatus.WIFI, change(NetworkCapabilities.TRANSPORT_WIFI))
        assertEquals(NetworkStatus.CELLULAR, change(NetworkCapabilities.TRANSPORT_CELLULAR))
        // Losing the same network moves the status to NONE.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        ShadowLooper.idleMainLooper()
        assertEquals(NetworkStatus.NONE, monitor.networkStatus.value)
    }

    @Test
    fun eachStatusCollectionKeepsItsOwnCallbackAndNetworks() {
        val app = RuntimeEnvironment.getApplication()
        val handler = NetworkStatusHandler(app)
        val manager = handler.connectivityManager
        val network = manager.activeNetwork!!
        // Unconfined runs each collector in place until it first suspends, so its callback is
        // already registered when launch or async returns.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val first = scope.launch { handler.statusFlow.collect { } }
        // The first collection's callback now counts the network as available.
        handler.networkCallback.onAvailable(network)
        val none = scope.async { handler.statusFlow.first { it == NetworkStatus.NONE } }
        // Read after the second collection started, so this is the second collection's callback.
        val second = handler.networkCallback
        first.cancel()
        // Only the second callback remains: cancelling a collection unregisters its own callback
        // and nothing else.
        assertEquals(setOf(second), shadowOf(manager).networkCallbacks)
        second.onAvailable(network)
        // The second callback's own set goes from one network to none, giving NONE. The network
        // reported to the first callback does not keep it connected.
        second.onLost(network)
        // The timeout makes a missing NONE fail after 8 s instead of hanging.
        assertEquals(NetworkStatus.NONE, runBlocking { withTimeout(8000) { none.await() } })
    }
}
