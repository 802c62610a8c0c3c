package app.sectiondetail

import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector

class NormalizedProgramErrorHandler(
    private val repository: ProgramDetailRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<Result<NormalizedProgram>>, throwable: Throwable) {
        // Stops the trace the fetcher started, so a failed request still ends its measurement.
        repository.trace.stop()
        collector.emit(Result.ErrorState(ErrorEntity.Unknown))
    }
}
