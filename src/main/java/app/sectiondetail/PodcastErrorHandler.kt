/*
 * Turns a failed podcast-list flow into an unknown error. It first stops the trace that
 * PodcastFetcher left on the shared repository.
 */
package app.sectiondetail

import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class PodcastErrorHandler(
    private val repository: ProgramDetailRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<Result<List<PodcastEntity>?>>, throwable: Throwable) {
        // Throws if no fetcher has assigned trace yet.
        repository.trace.stop()
        collector.emit(Result.ErrorState(ErrorEntity.Unknown))
    }
}
