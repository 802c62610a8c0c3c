package app.login

import app.base.ScopedViewModel
import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.Result
import sendmail.ActivationConfirmCollector
import sendmail.ActivationConfirmErrorHandler
import sendmail.SendMailRepository
import sendmail.SendMailResetCollector
import sendmail.SendMailResetErrorHandler

/**
 * Asks the account service to send a mail: the account activation mail again (login of an account
 * not yet activated) or the password recovery mail. The callbacks run on the main thread.
 */
class SendMailUseCase internal constructor(
    private val repository: SendMailRepository
) : ScopedViewModel() {

    /**
     * [reset] true sends the password recovery mail, false the activation mail for [product].
     */
    fun send(
        email: String,
        reset: Boolean,
        product: String,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (Empty) -> Unit
    ) {
        if (reset) recoverPassword(email, onError, onSuccess)
        else collect(onError, onSuccess, { ActivationConfirmCollector(repository, email, product)(it) }) {
            c, t -> ActivationConfirmErrorHandler()(c, t)
        }
    }

    fun execute(
        email: String,
        reset: Boolean,
        product: String,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (Empty) -> Unit
    ) = send(email, reset, product, onError, onSuccess)

    /**
     * The forgotten-password screen's request: the recovery mail to [email]; product and origin
     * are not part of that request.
     */
    fun execute(
        email: String,
        product: String,
        origin: String,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (Empty) -> Unit
    ) = recoverPassword(email, onError, onSuccess)

    private fun recoverPassword(email: String, onError: (ErrorEntity) -> Unit, onSuccess: (Empty) -> Unit) =
        collect(onError, onSuccess, { SendMailResetCollector(repository, email)(it) }) {
            c, t -> SendMailResetErrorHandler()(c, t)
        }

    private fun collect(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (Empty) -> Unit,
        request: suspend (FlowCollector<Result<Empty>>) -> Unit,
        onFailure: suspend (FlowCollector<Result<Empty>>, Throwable) -> Unit
    ) = launchWithContext {
        flow<Result<Empty>> { request(this) }
            .catch { onFailure(this, it) }
            .flowOn(Dispatchers.IO)
            .collect { result ->
                when (result) {
                    is Result.SuccessState -> onSuccess(result.data)
                    is Result.ErrorState -> onError(result.error)
                }
            }
    }
}
