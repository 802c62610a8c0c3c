package app.player2

import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import connection.PlayerConnection

/**
 * Connects to the playback service's media browser and hands out the connection while it lasts.
 */
class PlayerConnector(private val context: Context) {

    private var browser: MediaBrowserCompat? = null

    private var onConnected: ((PlayerConnection) -> Unit)? = null

    private var reconnectCallback: ((PlayerConnection) -> Unit)? = null

    @Volatile
    var connection: PlayerConnection? = null

    /**
     * Starts connecting once; the browser is created and connected on the main thread, as the
     * media browser requires. A failed attempt lets the next call try again. onConnected, when
     * given, runs once the connection is up.
     */
    fun connect(onConnected: ((PlayerConnection) -> Unit)? = null) {
        Handler(Looper.getMainLooper()).post {
            val current = connection
            if (current != null) {
                onConnected?.invoke(current)
                return@post
            }
            if (onConnected != null) this.onConnected = onConnected
            if (browser == null) {
                val created = MediaBrowserCompat(
                    context,
                    ComponentName(context, SERVICE_CLASS),
                    ConnectionCallback(),
                    null
                )
                browser = created
                created.connect()
            }
        }
    }

    fun disconnect() {
        Handler(Looper.getMainLooper()).post {
            browser?.disconnect()
            browser = null
            connection = null
        }
    }

    /**
     * The connection while the service is connected, otherwise null.
     */
    fun currentConnection(): PlayerConnection? = connection

    private inner class ConnectionCallback : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            val connected = browser ?: return
            val current = PlayerConnection(MediaControllerCompat(context, connected.sessionToken))
            connection = current
            val callback = onConnected ?: reconnectCallback
            callback?.invoke(current)
            reconnectCallback = callback
            onConnected = null
        }

        override fun onConnectionSuspended() {
            connection = null
        }

        override fun onConnectionFailed() {
            connection = null
            browser = null
        }
    }

    companion object {
        const val SERVICE_CLASS = "com.nordetor.dorravo.service.DorraVoService"
    }
}
