/*
 * Turns any failure into an unknown-error result on the flow. The throwable itself is not passed
 * on.
 */
package app.domain.player

import com.nordetor.serdata.entities.ErrorEntity
import result.Result
import kotlinx.coroutines.flow.FlowCollector

class GetCurrentStationError {

    suspend operator fun invoke(collector: FlowCollector<Result<*>>, throwable: Throwable) {

        collector.emit(Result.ErrorState<Nothing>(ErrorEntity.Unknown))
    }
}
