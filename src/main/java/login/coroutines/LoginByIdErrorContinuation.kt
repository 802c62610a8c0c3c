/*
 * Turns any failure of the login-by-id flow into a single generic ErrorEntity.Unknown result.
 */
package login.coroutines

import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

internal suspend fun FlowCollector<Result<Empty>>.onLoginByIdError(throwable: Throwable) {
    this.emit(Result.ErrorState(ErrorEntity.Unknown))
}
