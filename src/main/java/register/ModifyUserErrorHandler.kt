/*
 * Emits an unknown error result into the flow, whatever throwable it is given.
 */
package register

import result.Result
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result<String>>.modifyUserError(throwable: Throwable) {
    this.emit(Result.ErrorState(ErrorEntity.Unknown))
}
