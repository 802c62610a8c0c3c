package app.sectiondetail

import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector

class SectionAudiosErrorHandler {
    /**
     * Emits ErrorEntity.Unknown for any throwable, without touching the repository trace.
     */
    suspend operator fun invoke(collector: FlowCollector<Result<List<ProgramDataModel>?>>, throwable: Throwable) {
        collector.emit(Result.ErrorState(ErrorEntity.Unknown))
    }
}
