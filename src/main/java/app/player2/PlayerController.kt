package app.player2

import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import connection.PlayerConnection
import listeners.MetadataListener
import listeners.StateListener
import queue.PlayerQueue

/**
 * Drives playback through the service connection and tells the listeners of each state and
 * metadata change of the service's media session. Without a connection the calls do nothing.
 * The listener lists are their own locks.
 */
class PlayerController(context: Context) {

    val connector = PlayerConnector(context.applicationContext)

    /** The player screen's speed button's name for [connector]. */
    val browser: PlayerConnector get() = connector

    val metadataListeners: MutableList<MetadataListener> = ArrayList()

    val stateListeners: MutableList<StateListener> = ArrayList()

    /**
     * Connects to the service and follows its media session from then on.
     */
    fun start() {
        connector.connect { connection ->
            connection.mediaController()?.registerCallback(SessionCallback())
        }
    }

    /**
     * Moves the playing item to the position in milliseconds.
     */
    fun seekTo(position: Long) {
        connector.currentConnection()?.mediaController()?.transportControls?.seekTo(position)
    }

    /** The seek handler's name for [seekTo]. */
    fun seek(position: Long) = seekTo(position)

    /**
     * Asks the service to play the item from position (milliseconds): the media id is the item's
     * id, and the extras carry the item under [EXTRA_ITEM] and the position under
     * [EXTRA_POSITION].
     */
    fun play(item: DorraVoItemEntity, position: Int) {
        val extras = Bundle()
        extras.putParcelable(EXTRA_ITEM, item)
        extras.putInt(EXTRA_POSITION, position)
        connector.currentConnection()?.mediaController()?.transportControls?.playFromMediaId(item.id, extras)
    }

    private inner class SessionCallback : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            if (state == null) return
            val item = PlayerConnection.currentItem(state) ?: return
            val entity = PlayerConnection.toStateEntity(state)
            val listeners = synchronized(stateListeners) { stateListeners.toList() }
            listeners.forEach { it.onStateChanged(entity, item, PlayerQueue.items) }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            val current = connector.currentConnection()?.currentMetadata() ?: return
            val listeners = synchronized(metadataListeners) { metadataListeners.toList() }
            listeners.forEach { it.onMetadataChanged(current.first, current.second, PlayerQueue.items) }
        }
    }

    companion object {
        const val EXTRA_ITEM = "item"
        const val EXTRA_POSITION = "position"
    }
}
