/*
 * Fetches the first page of a program's podcasts for one market and language. The call is timed
 * with a trace stored on the shared repository, and the mapped Result is emitted.
 */
package app.sectiondetail

import com.google.firebase.perf.FirebasePerformance
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper
import result.Result

class PodcastFetcher(
    private val repository: ProgramDetailRepository,
    private val key: String,
    private val market: String,
    private val lang: String,
    private val pageSize: Int,
) {
    suspend operator fun invoke(collector: FlowCollector<Result<List<PodcastEntity>?>>) {
        // Overwrites the repository's trace, so fetchers sharing one repository replace each
        // other's trace reference.
        repository.trace = FirebasePerformance.getInstance().newTrace("SP13-Secciones por fecha")
        repository.trace.start()
        // The page number is always 1, so only the first pageSize items come back.
        val response = repository.service.getProgramPodcasts(key, market, lang, 1, pageSize)
        val result = ResponseMapper.map(response)
        // Not reached on failure; PodcastErrorHandler then stops the trace.
        repository.trace.stop()
        collector.emit(result)
    }
}
