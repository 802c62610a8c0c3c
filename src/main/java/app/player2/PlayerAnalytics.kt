package app.player2

import analytics.AnalyticsManager
import app.tracking.ScreenTracker
import org.koin.core.context.GlobalContext

/**
 * Where the player's playback and ad events are reported (kept beside CacheStore, not in it, so
 * CacheStore stays free of the screens' analytics classes).
 */
val CacheStore.analytics: AnalyticsManager
    get() = GlobalContext.get().get()

/**
 * Media items and their play/pause/time events go to the multimedia tracker.
 */
val CacheStore.multimediaTracker: ScreenTracker
    get() = analytics.marfeel
