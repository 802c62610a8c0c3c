package data

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.os.SystemClock
import app.player2.CacheStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.PlaybackProgress

/**
 * The live progress of the playing item, read from the playback service's media session once a
 * second; the flow never completes.
 */
class ErrorHandler(private val player: CacheStore) {

    val progressFlow: Flow<PlaybackProgress> = flow {
        while (true) {
            current()?.let { emit(it) }
            delay(1000L)
        }
    }.flowOn(Dispatchers.Main)

    private fun current(): PlaybackProgress? {
        val controller = player.controller.connector.currentConnection()?.mediaController() ?: return null
        val state = controller.playbackState ?: return null
        val metadata = controller.metadata
        val max = if (metadata != null && metadata.containsKey(MediaMetadataCompat.METADATA_KEY_DURATION)) {
            metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        } else {
            -1L
        }
        var position = state.position
        if (state.state == PlaybackStateCompat.STATE_PLAYING && state.lastPositionUpdateTime > 0) {
            position += ((SystemClock.elapsedRealtime() - state.lastPositionUpdateTime) * state.playbackSpeed).toLong()
        }
        return PlaybackProgress(max, position)
    }
}
