/*
 * Emits the held Empty, which may be null, as a success, then marks the user logged in once emit
 * returns.
 */
package app.login

import result.Result
import com.nordetor.ser.common.entities.Empty
import kotlinx.coroutines.flow.FlowCollector

class LoginSuccessEmitter(
    private val empty: Empty?,
    private val login: LoginUseCase
) {
    suspend fun emit(collector: FlowCollector<Result<Empty?>>) {
        collector.emit(Result.SuccessState(empty))
        login.logged.setLogged(true)
    }
}
