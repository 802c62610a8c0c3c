package app.sectiondetail

import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector

class SectionDetailErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Result<SectionDetail>>, throwable: Throwable) {
        // Every failure maps to ErrorEntity.Unknown; the throwable is not inspected.
        collector.emit(Result.ErrorState(ErrorEntity.Unknown))
    }
}
