/*
 * Fetches one page of a section's audios, times the request with a trace kept on
 * SectionDetailRepository, and emits the mapped Result.
 */
package app.sectiondetail

import com.google.firebase.perf.FirebasePerformance
import com.nordetor.ser.common.entities.AudioEntity
import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper
import result.Result

class SectionAudiosFetcher(
    private val repository: SectionDetailRepository,
    private val sectionId: String,
    private val market: String,
    private val lang: String,
    private val page: Int,
    private val pageSize: Int,
) {
    suspend operator fun invoke(collector: FlowCollector<Result<List<AudioEntity>?>>) {
        repository.trace = FirebasePerformance.getInstance().newTrace("SP14-Audios de sección por fecha")
        // Safe calls mean trace is nullable on SectionDetailRepository.
        repository.trace?.start()
        // The finally block stops the trace even when the call or mapping throws. The exception
        // then propagates, and nothing is emitted.
        val result = try {
            val response = repository.service.getSectionAudios(sectionId, market, lang, page, pageSize)
            ResponseMapper.map(response)
        } finally {
            repository.trace?.stop()
        }
        collector.emit(result)
    }
}
