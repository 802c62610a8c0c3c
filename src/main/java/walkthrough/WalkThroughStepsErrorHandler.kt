/*
 * Replaces any throwable from the walkthrough steps flow with one emitted Unknown error result;
 * the cause is ignored, so all failures look alike to collectors.
 */
package walkthrough

import com.nordetor.ser.common.entities.WalkthroughEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class WalkThroughStepsErrorHandler: suspend (FlowCollector<Result<List<WalkthroughEntity>>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<List<WalkthroughEntity>>>,
                       cause: Throwable
    ) {
        val resource: Result<List<WalkthroughEntity>> = Result.ErrorState(ErrorEntity.Unknown)
        collector.emit(resource)
    }

}
