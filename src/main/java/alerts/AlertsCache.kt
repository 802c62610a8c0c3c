package alerts

import callbacks.DoneCallback

/**
 * The alert (notification topic) ids last read for the user; null when none are held.
 */
class AlertsCache {
    @Volatile
    var cachedAlerts: List<String>? = null

    companion object {
        /** Hands the cached alerts (an empty list when none are held) to [onDone]. */
        @JvmStatic
        fun refresh(cache: AlertsCache, onDone: DoneCallback) {
            onDone.onDone(cache.cachedAlerts.orEmpty())
        }
    }
}
