package data

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.os.SystemClock
import app.player2.CacheStore
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import java.time.Duration
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.PlaybackProgress
import queue.PlayerQueue

/**
 * The live progress of the playing item, read from the playback service's media session once a
 * second (a live stream's from its programme's times); the flow never completes.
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
        live()?.let { return it }
        return PlaybackProgress(max, position)
    }

    /**
     * A live stream has no length (the player may report its buffer's): its progress is the live programme's, from the item's "start"
     * to its "end" (HH:mm, as the schedule gives them), and how far into it the clock is.
     */
    private fun live(): PlaybackProgress? {
        val extras = (PlayerQueue.items.getOrNull(PlayerQueue.currentIndex) as? DorraVoItemEntity.Streaming)?.extras ?: return null
        val start = runCatching { LocalTime.parse(extras["start"]) }.getOrNull() ?: return null
        val end = runCatching { LocalTime.parse(extras["end"]) }.getOrNull() ?: return null
        val day = Duration.ofDays(1).toMillis()
        var elapsed = Duration.between(start, LocalTime.now()).toMillis()
        if (end.isBefore(start) && elapsed < 0) elapsed += day
        return PlaybackProgress(Math.floorMod(Duration.between(start, end).toMillis(), day), elapsed)
    }
}
