package player.manager

import android.os.Bundle
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoSignalEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import engine.PlayerEngine
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import queue.EmptyCheck

/** How long a live stream may stay connecting before the manager starts it again. */
internal const val CONNECT_TIMEOUT_MILLIS = 15_000L

/**
 * The connect watcher of a live item: if the engine still connects after the timeout (the
 * manager cancels the watcher on any other state), the stream is started again.
 */
internal suspend fun streamingStateCoroutine(engine: PlayerEngine, manager: PlayerManager, item: DorraVoItemEntity.Streaming) {
    delay(CONNECT_TIMEOUT_MILLIS)
    PlayerManager.logInfo("connect timeout ${engine.getPositionMillis()}")
    manager.playStreaming(item)
}

/**
 * While the engine plays, the state service hears the position once a second (the progress of
 * the player's views); the manager cancels it on pause, stop and completion.
 */
internal suspend fun metadataCoroutine(manager: PlayerManager, engine: PlayerEngine) {
    while (true) {
        delay(1000)
        manager.stateService?.onStateChanged(
            DorraVoStateEntity.Playing(engine.getPositionMillis()),
            manager.getCurrentItem(),
            emptyList()
        )
    }
}

/** An ad break lasts its cue's duration (seconds); then the item's own metadata comes back. */
internal suspend fun cueAdCoroutine(durationSeconds: Int, manager: PlayerManager, bundle: Bundle) {
    delay(durationSeconds * 1000L)
    if (EmptyCheck.isAdPlaying) manager.updateMetadata(isAd = false)
}

/** A resumed engine plays its item again: its own metadata, not an ad's, is shown. */
internal suspend fun ResumeCoroutine(manager: PlayerManager) {
    manager.updateMetadata(isAd = false)
}

/** The streaming item with other signals, all else kept. */
internal fun DorraVoItemEntity.Streaming.copy(signals: List<DorraVoSignalEntity>) = DorraVoItemEntity.Streaming(
    streamId, idProgram, title, artist, album, coverUrl, signals, urlVideo, extras, lowDelaySelected, programEmail,
    programWhatsapp, uid, radioStationName, programNormalized, sectionNormalized, radioStationNormalized, hasLowDelay
)

/**
 * Requests of the autoplay countdown (countdown/CountdownDialog): the manager asks for it when a
 * fallback ad ends, before the item plays again.
 */
object CountdownAction {
    val requests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    suspend fun of(isFromSpec: Boolean) = requests.emit(isFromSpec)
}
