/*
 * Turns any throwable from the activation confirm flow into a single ErrorState(Unknown) emission,
 * without reading the throwable itself.
 */
package sendmail

import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

internal class ActivationConfirmErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Result<Empty>>,
        throwable: Throwable
    ) = collector.emit(Result.ErrorState(ErrorEntity.Unknown))
}
