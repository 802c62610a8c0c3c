/*
 * Runs one of three teardown actions as a no-argument function, casting target and payload to the
 * types that kind expects, so a mismatched pair throws ClassCastException only when invoked.
 */
package app.network

import ads.ProgramsAdsListener
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import app.notifications.SectionNotificationsListener
import tracking.AdsDeviceTagTool

// Cleanup block selected by [kind]: 0 stops the network status flow, the others remove a listener.
class NetworkCleanupAction(
    val kind: Int,
    val target: Any,
    val payload: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val handler = target as NetworkStatusHandler
                // Unregisters before cancelling the producer scope; networkCallback is lateinit,
                // so this throws if the status flow was never collected.
                handler.connectivityManager.unregisterNetworkCallback(handler.networkCallback)
                (payload as ProducerScope<*>).cancel()
            }
            1 -> {
                val tool = target as AdsDeviceTagTool
                val listener = payload as SectionNotificationsListener
                tool.removeListener(listener)
            }
            else -> {
                // Every kind other than 0 and 1 lands here and is treated as a ProgramsAdsListener
                // removal.
                val tool = target as AdsDeviceTagTool
                val listener = payload as ProgramsAdsListener
                tool.removeListener(listener)
            }
        }
    }
}
