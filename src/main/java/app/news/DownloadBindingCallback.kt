/*
 * Runs one stored action per kind when invoked. Kind 0 hands the stored callback to a DataRequest
 * and ignores the value. Kind 1 passes an ad load state and the stored function to the ad view's
 * handler and returns what the handler returns. Kind 2 stores the received alerts in the cache and
 * refreshes it. Other kinds return Unit.
 */
package app.news

import alerts.AlertsCache
import ads.AdLoadState
import androidx.core.content.ContextCompat
import callbacks.DoneCallback
import com.nordetor.ads.RobapaginasAdView
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.presentation.screens.player.PlayerViewModel

/**
 * Groups several callbacks; [kind] selects which one runs, [target] and [capture] hold its captured values.
 */
class DownloadBindingCallback(val kind: Int, val target: Any?, val capture: Any?) : (Any?) -> Any? {

    /**
     * Creates a kind 0 instance, so the request becomes the target and the three-argument callback
     * becomes the capture.
     */
    constructor(request: DataRequest, callback: Function3<*, *, *, *>) : this(0, request, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val request = target as DataRequest
                request.deliverWhenReady(capture as Function3<*, *, *, *>)
                return Unit
            }
            1 -> {
                val function = capture as Function1<*, *>
                val state = value as AdLoadState
                return RobapaginasAdView.handleAdResult(target as RobapaginasAdView, function, state)
            }
            2 -> {
                val alerts = value as List<String>
                val cache = target as AlertsCache
                val onDone = capture as DoneCallback
                // An empty list is stored as null rather than as an empty list before the refresh
                // runs.
                cache.cachedAlerts = if (alerts.isEmpty()) null else alerts
                AlertsCache.refresh(cache, onDone)
                return Unit
            }
            else -> return Unit
        }
    }
}
