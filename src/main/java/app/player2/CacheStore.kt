package app.player2

import android.content.Context

/**
 * The app's side of playback, one for the process: the controller connected to the playback
 * service. Connecting starts when the controller is first used.
 */
class CacheStore(context: Context) {

    private val appContext: Context = context.applicationContext

    val controller: PlayerController by lazy {
        PlayerController(appContext).also { it.connector.connect() }
    }
}
