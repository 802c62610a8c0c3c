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

// The playback events under the names the player's state flow (ObserveStateCoroutine) calls them.
fun AnalyticsManager.trackPlay(playerName: String, id: String, title: String, duration: String, typeElement: String) =
    trackAudioStart(playerName, id, title, duration, typeElement)
fun AnalyticsManager.trackStop(playerName: String, id: String, title: String, duration: String, typeElement: String, tempPause: String) =
    trackAudioEnd(playerName, id, title, duration, typeElement, tempPause)
fun AnalyticsManager.trackAdPlay(playerName: String, title: String, duration: String, typeElement: String) =
    trackAdStart(playerName, title, duration, typeElement)
fun AnalyticsManager.trackAdStop(playerName: String, title: String, duration: String, typeElement: String) =
    trackAdEnd(playerName, title, duration, typeElement)
val AnalyticsManager.baseParams get() = screenPath
val AnalyticsManager.programName get() = program
val AnalyticsManager.programSection get() = sectionProgram
val AnalyticsManager.editorialSection get() = sectionEditorial
fun AnalyticsManager.Companion.send(eventName: String, attr: HashMap<String, Any>) = sendEvent(eventName, attr)
val ScreenTracker.startMedia get() = ::trackMultimediaItem
// The minimized player's name for the expand event.
fun AnalyticsManager.trackPlayerMaximized(playerName: String, title: String, duration: String) =
    trackPlayerExpand(playerName, title, duration)
