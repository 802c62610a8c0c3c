package app.player2

import android.content.Context

/**
 * Drives playback through the service connection.
 */
class PlayerController(context: Context) {

    val connector = PlayerConnector(context.applicationContext)

    /**
     * Moves the playing item to the position in milliseconds; without a connection nothing
     * happens.
     */
    fun seekTo(position: Long) {
        connector.currentConnection()?.mediaController()?.transportControls?.seekTo(position)
    }
}
