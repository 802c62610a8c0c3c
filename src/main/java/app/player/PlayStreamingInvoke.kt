/*
 * Starts live playback from a list of live entries: the first entry's emission type picks a stream
 * from the use case's source. Each emitted result is then handed back to the use case's process
 * together with that entry and the program title. Normal streams also pass the second entry,
 * position and limit, while alternative streams pass null and zeros and tag the title.
 */
package app.player

import com.nordetor.serdata.entities.live.LiveDataEntity
import com.nordetor.serdata.entities.live.LiveSignalMountsEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class PlayStreamingInvoke(private val entities: List<LiveDataEntity>, private val useCase: PlayStreaming, private val programTitle: String, private val position: Int, private val limit: Int) {
    suspend fun invoke() {
        // An empty list starts nothing.
        val primary = entities.getOrNull(0) ?: return
        // Lowercased first, so "Normal" or "NORMAL" match too; any other type starts no stream.
        val type = primary.emissionType.lowercase()
        when {
            // collect suspends until the flow completes, so invoke returns only then.
            type == "normal" -> useCase.source.radioStream(primary.radioStationId).collect(NormalStreamCollector(useCase, primary, entities, programTitle, position, limit))
            type == "alternativa" -> useCase.source.alternativeStream(primary.programScheduleId).collect(AlternativeStreamCollector(useCase, primary, programTitle))
        }
    }
    private class NormalStreamCollector(private val useCase: PlayStreaming, private val entity: LiveDataEntity, private val entities: List<LiveDataEntity>, private val programTitle: String, private val position: Int, private val limit: Int) : FlowCollector<Result<LiveSignalMountsEntity>> {
        /**
         * The second entry is null when the list has only one entry.
         */
        override suspend fun emit(value: Result<LiveSignalMountsEntity>) { useCase.process(value, entity, entities.getOrNull(1), programTitle, position, limit) }
    }
    private class AlternativeStreamCollector(private val useCase: PlayStreaming, private val entity: LiveDataEntity, private val programTitle: String) : FlowCollector<Result<LiveSignalMountsEntity>> {
        /**
         * The title gets " Alternativo" appended, so "Morning" becomes "Morning Alternativo".
         */
        override suspend fun emit(value: Result<LiveSignalMountsEntity>) { useCase.process(value, entity, null, "$programTitle Alternativo", 0, 0) }
    }
}
