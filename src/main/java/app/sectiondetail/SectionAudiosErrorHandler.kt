package app.sectiondetail

import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.ser.common.entities.AudioEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class SectionAudiosErrorHandler {
    /**
     * Emits only an unknown error and stops no trace; the throwable is ignored.
     */
    suspend operator fun invoke(collector: FlowCollector<Result<List<AudioEntity>?>>, throwable: Throwable) {
        collector.emit(Result.ErrorState(ErrorEntity.Unknown))
    }
}
