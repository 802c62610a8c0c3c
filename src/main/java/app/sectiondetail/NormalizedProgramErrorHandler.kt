/*
 * Turns a failed normalized program-detail flow into an unknown error, after stopping the shared
 * trace; the throwable itself is dropped.
 */
package app.sectiondetail

import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.ser.common.entities.programDetail.ProgramDetailEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class NormalizedProgramErrorHandler(
    private val repository: ProgramDetailRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<Result<ProgramDetailEntity>>, throwable: Throwable) {
        // Needs trace to be assigned beforehand, since it is lateinit; otherwise this line throws.
        repository.trace.stop()
        collector.emit(Result.ErrorState(ErrorEntity.Unknown))
    }
}
