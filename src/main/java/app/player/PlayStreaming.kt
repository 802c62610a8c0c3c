package app.player

import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoSignalEntity
import com.nordetor.serdata.entities.live.LiveDataEntity
import com.nordetor.serdata.entities.live.LiveSignalEntity
import com.nordetor.serdata.entities.live.LiveSignalMountsEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import login.coroutines.ApiRepository
import queue.PlayerQueue
import result.Result

/**
 * Plays a live emission (see PlayStreamingInvoke): the emission's signals (the station's stream,
 * or the programme's for an alternative emission) become the player's streaming item, whose id is
 * the station id, and the item is handed to the play queue. setLowDelay changes the low-delay
 * option of the live item that plays.
 */
class PlayStreaming(
    val source: ApiRepository,
    private val audioPlayer: PlaybackQueue
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * One answer of the signals request of entity: a failed answer, or one without a usable
     * signal, plays nothing. A special emission given with it (especial) is read and queued after
     * the main item; position picks the item that starts, lowDelay is the low-delay option chosen.
     */
    suspend fun process(
        value: Result<LiveSignalMountsEntity>,
        entity: LiveDataEntity,
        especial: LiveDataEntity?,
        title: String,
        position: Int,
        lowDelay: Int
    ) {
        val main = streamingItem(value, entity, title, lowDelay) ?: return
        val items = arrayListOf<DorraVoItemEntity>(main)
        if (especial != null) {
            source.alternativeStream(especial.programScheduleId).collect { especialValue ->
                streamingItem(especialValue, especial, "$title Especial", lowDelay)?.let { items.add(it) }
            }
        }
        audioPlayer.play(items, position)
    }

    /** The low-delay option of the live item that plays; the stream restarts with it. */
    fun setLowDelay(selection: Int) {
        val current = PlayerQueue.items.getOrNull(PlayerQueue.currentIndex) as? DorraVoItemEntity.Streaming ?: return
        current.lowDelaySelected = selection
        audioPlayer.play(PlayerQueue.items, PlayerQueue.currentIndex)
    }

    private fun streamingItem(
        value: Result<LiveSignalMountsEntity>,
        entity: LiveDataEntity,
        stationName: String,
        lowDelay: Int
    ): DorraVoItemEntity.Streaming? {
        if (value !is Result.SuccessState) return null
        // The list of signals wins; the single signal is used when the list is empty.
        val signals = value.data.signalsMounts.ifEmpty { listOf(value.data.signalMounts) }
        val sources = ArrayList<DorraVoSignalEntity>()
        signals.forEach { addSources(sources, it) }
        if (sources.isEmpty()) return null
        val image = entity.programScheduleImage.ifBlank { entity.programImage }
        return DorraVoItemEntity.Streaming(
            entity.radioStationId,
            entity.programId.toString(),
            entity.programName,
            entity.presenterName,
            "1",
            image,
            sources,
            entity.videoUrl,
            hashMapOf("start" to entity.startTime.trim(), "end" to entity.endTime.trim(), "stationName" to stationName),
            lowDelay,
            entity.programEmail,
            entity.programWhatsapp,
            "",
            entity.radioStationName,
            entity.programNameNormalized,
            entity.sectionNameNormalized,
            entity.radioStationNormalizedName,
            signals.any { signal -> signal.mounts.any { it.lowDelay } }
        )
    }

    /** The signal's url first, then each of its mounts; blank values are left out. */
    private fun addSources(target: ArrayList<DorraVoSignalEntity>, signal: LiveSignalEntity) {
        if (signal.url.isNotBlank()) target.add(DorraVoSignalEntity.Url(signal.url, HashMap()))
        signal.mounts.forEach { mount ->
            if (mount.mount.isNotBlank()) {
                target.add(DorraVoSignalEntity.Mount(mount.mount, if (mount.lowDelay) 1 else 0, HashMap()))
            }
        }
    }
}
