package app.preferences

import app.base.ScopedViewModel
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import register.RegisterRepository
import register.activateUser
import register.activateUserError
import register.modifyUser
import register.modifyUserError
import result.Result

/**
 * Account changes after registration: activation from the e-mail link (e, c, k) and the change of
 * the stored birthday. Each call runs the request on the IO dispatcher and answers on the main
 * thread with the account id or the new value.
 */
class ModificationCoroutineScope(val repository: RegisterRepository) : ScopedViewModel() {

    fun activate(e: String, c: String, k: String, onError: (ErrorEntity) -> Unit, onSuccess: (String) -> Unit) =
        launchWithContext {
            flow<Result<String>> { activateUser(repository, e, c, k) }
                .catch { activateUserError(it) }
                .flowOn(Dispatchers.IO)
                .collect { deliver(it, onError, onSuccess) }
        }

    fun modify(userId: String, birthday: String, onError: (ErrorEntity) -> Unit, onSuccess: (String) -> Unit) =
        launchWithContext {
            flow<Result<String>> { modifyUser(repository, userId, birthday) }
                .catch { modifyUserError(it) }
                .flowOn(Dispatchers.IO)
                .collect { deliver(it, onError, onSuccess) }
        }

    private fun deliver(result: Result<String>, onError: (ErrorEntity) -> Unit, onSuccess: (String) -> Unit) =
        when (result) {
            is Result.SuccessState -> onSuccess(result.data)
            is Result.ErrorState -> onError(result.error)
        }
}
