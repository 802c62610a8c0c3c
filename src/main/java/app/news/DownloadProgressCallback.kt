package app.news

import alerts.AlertsCache
import callbacks.DoneCallback

/**
 * Groups several callbacks; [kind] selects which one runs, [target] and [capture] hold its captured values.
 */
class DownloadProgressCallback(val kind: Int, val target: Any?, val capture: Any?) : (Any?) -> Any? {

    /**
     * Always selects kind 0, the DataRequest delivery branch.
     */
    constructor(request: DataRequest, callback: Function3<*, *, *, *>) : this(0, request, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Each kind casts value, target and capture to fixed types, so a mismatched kind fails
        // with ClassCastException.
        when (kind) {
            0 -> {
                val data = value as List<*>
                val request = target as DataRequest
                // The list is stored on the request before delivery is asked for; a non-List value
                // fails the cast first.
                request.value = data
                request.deliverWhenReady(capture as Function3<*, *, *, *>)
                return Unit
            }
            1 -> {
                val cache = target as AlertsCache
                val onDone = capture as DoneCallback
                // Clears the cache before refreshing, unlike kind 2 of DownloadBindingCallback,
                // which stores the new list.
                cache.cachedAlerts = null
                AlertsCache.refresh(cache, onDone)
                return Unit
            }
            else -> return Unit
        }
    }
}
