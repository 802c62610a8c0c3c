package connection

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.metadata.DorraVoMetadataEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import queue.PlayerQueue

/**
 * A live connection to the playback service: the controller of its media session, read in the
 * app's own entities.
 */
class PlayerConnection(private val controller: MediaControllerCompat) {

    fun mediaController(): MediaControllerCompat? = controller

    /**
     * The session's metadata with the queue item it belongs to, or null while nothing is playing.
     */
    fun currentMetadata(): Pair<DorraVoMetadataEntity, DorraVoItemEntity>? {
        val metadata = controller.metadata ?: return null
        val item = currentItem(controller.playbackState) ?: return null
        return Pair(toMetadataEntity(metadata, item), item)
    }

    companion object {
        /**
         * The queue index of the playing item travels in the playback state's extras under "id".
         */
        @JvmStatic
        fun currentItem(state: PlaybackStateCompat?): DorraVoItemEntity? {
            val index = state?.extras?.getInt("id", -1) ?: -1
            return PlayerQueue.items.getOrNull(index)
        }

        @JvmStatic
        fun toStateEntity(state: PlaybackStateCompat): DorraVoStateEntity {
            val position = state.position
            // The service names the states the session codes share.
            when (state.extras?.getString("entity")) {
                "GeoBlocked" -> return DorraVoStateEntity.GeoBlocked(position)
                "Completed" -> return DorraVoStateEntity.Completed(position)
            }
            return when (state.state) {
                PlaybackStateCompat.STATE_CONNECTING,
                PlaybackStateCompat.STATE_BUFFERING -> DorraVoStateEntity.Connecting(position)
                PlaybackStateCompat.STATE_PLAYING,
                PlaybackStateCompat.STATE_FAST_FORWARDING,
                PlaybackStateCompat.STATE_REWINDING -> DorraVoStateEntity.Playing(position)
                PlaybackStateCompat.STATE_PAUSED -> DorraVoStateEntity.Paused(position)
                PlaybackStateCompat.STATE_STOPPED -> DorraVoStateEntity.Stopped(position)
                PlaybackStateCompat.STATE_ERROR -> DorraVoStateEntity.Error.INSTANCE
                else -> DorraVoStateEntity.None.INSTANCE
            }
        }

        /**
         * Texts come from the session's metadata; the section and program ids from the item. A
         * missing duration reads as -1.
         */
        @JvmStatic
        fun toMetadataEntity(metadata: MediaMetadataCompat, item: DorraVoItemEntity): DorraVoMetadataEntity {
            val duration = if (metadata.containsKey(MediaMetadataCompat.METADATA_KEY_DURATION)) {
                metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            } else {
                -1L
            }
            return DorraVoMetadataEntity(
                metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE) ?: item.title,
                metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) ?: item.artist,
                metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM) ?: item.album,
                metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI) ?: item.coverUrl,
                duration,
                item.sectId,
                item.idProgram
            )
        }
    }
}
