// Stand-in for the YouTube player SDK (not served): the events its player view reports.
package models

sealed class PlayerEvent {
    /** An ad named [adName] started before the video. */
    data class AdStarted(val adName: String) : PlayerEvent()

    object AdEnded : PlayerEvent()

    /** The video was started again from the beginning. */
    object Restarted : PlayerEvent()

    /** The video is playing at [currentTime] of [duration] (seconds). */
    data class Progress(val currentTime: Double, val duration: Double) : PlayerEvent()

    object Paused : PlayerEvent()

    object Ended : PlayerEvent()
}
