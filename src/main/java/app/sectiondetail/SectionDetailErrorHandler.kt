/*
 * Emits an unknown error for a failed section-detail flow and stops no trace; the throwable is
 * ignored.
 */
package app.sectiondetail

import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.ser.common.entities.programDetail.SectionDetailEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class SectionDetailErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Result<SectionDetailEntity>>, throwable: Throwable) {
        collector.emit(Result.ErrorState(ErrorEntity.Unknown))
    }
}
