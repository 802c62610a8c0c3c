package app.player

import app.base.ScopedViewModel
import app.player2.CacheStore
import playback.EmptyCheck

class PlaybackPauser(
    val player: CacheStore
) : ScopedViewModel() {
    /** The same pause, as the news detail's pause button calls it. */
    fun pause() = pausePlayback()

    companion object {
        /** The same pause, in the form the cover's clicks call it. */
        @JvmStatic
        fun pause(pauser: PlaybackPauser) = pauser.pausePlayback()

        @JvmStatic
        fun PlaybackPauser.pausePlayback() {
            // With no current connection, nothing happens and EmptyCheck.isActive is left
            // unchanged.
            player.service.connector.currentConnection()?.apply {
                EmptyCheck.isActive = false
                mediaController()?.transportControls?.pause()
            }
        }
    }
}
