/*
 * Fetches the first page of a program's videos for one market and language. The request is timed
 * with a trace held on the shared repository, and the mapped Result is emitted.
 */
package app.sectiondetail

import com.google.firebase.perf.FirebasePerformance
import com.nordetor.ser.common.entities.programDetail.VideoEntity
import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper
import result.Result

class VideosFetcher(
    private val repository: ProgramDetailRepository,
    private val key: String,
    private val market: String,
    private val lang: String,
    private val pageSize: Int,
) {
    suspend operator fun invoke(collector: FlowCollector<Result<List<VideoEntity>?>>) {
        // Overwrites any trace already on the repository.
        repository.trace = FirebasePerformance.getInstance().newTrace("SP12-Videos por fecha")
        repository.trace.start()
        // The page is fixed at 1, so pageSize alone limits the result.
        val response = repository.service.getProgramVideos(key, market, lang, 1, pageSize)
        val result = ResponseMapper.map(response)
        // Skipped if the call throws; VideosErrorHandler then stops the trace.
        repository.trace.stop()
        collector.emit(result)
    }
}
