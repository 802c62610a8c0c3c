/*
 * Emits an unknown error result with no payload, whatever throwable it is given.
 */
package register

import result.Result
import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result<Empty>>.registerError(throwable: Throwable) {
    this.emit(Result.ErrorState(ErrorEntity.Unknown))
}
