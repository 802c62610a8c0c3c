package app.sectiondetail

import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector

class PodcastErrorHandler(
    private val repository: ProgramDetailRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<Result<List<ProgramDataModel>?>>, throwable: Throwable) {
        // A fetcher must have assigned the trace first, or reading the lateinit property throws.
        repository.trace.stop()
        collector.emit(Result.ErrorState(ErrorEntity.Unknown))
    }
}
