// Stand-in for the video player library's player events (the library is not served).
package playerevent

sealed class PlayerEvent {
    /** Playback of the content started. */
    object Play : PlayerEvent()

    /** Playback was asked to pause. */
    object Pause : PlayerEvent()

    object Paused : PlayerEvent()

    object Resumed : PlayerEvent()

    /** The content is at [current] of [max] milliseconds. */
    data class Progress(val current: Int, val max: Int) : PlayerEvent()

    object Complete : PlayerEvent()

    data class Error(val what: Int, val extra: Int) : PlayerEvent()
}
