/*
 * Attaches a social-network account to a user and passes each outcome to the caller's callbacks.
 * attachSocial collects the repository flow on the IO dispatcher and sends errors straight to
 * onError. handleResponse takes each success, re-emits it as a one-item flow on the Default
 * dispatcher, and ResponseCollector hands it on.
 */
package app.login

import app.base.ScopedViewModel
import result.Result
import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import register.RegisterRepository

class AttachSocialUseCase(
    val repository: RegisterRepository
) : ScopedViewModel() {

    fun attachSocial(
        mail: String,
        snuserid: String,
        idSocial: String,
        tokenSocial: String,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (Empty) -> Unit
    ) {
        launchWithContext {
            repository.attachSocialFlow(mail, snuserid, idSocial, tokenSocial)
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    // A successful attach is passed on through handleResponse
                    when (result) {
                        is Result.ErrorState -> onError(result.error)
                        is Result.SuccessState -> handleResponse(onError, onSuccess, result.data)
                    }
                }
        }
    }

    /**
     * Wraps the received Empty in a one-element flow. Any upstream exception becomes
     * ErrorState(ErrorEntity.Unknown), so the caller still gets exactly one callback.
     */
    suspend fun handleResponse(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (Empty) -> Unit,
        empty: Empty
    ) {
        flow<Result<Empty>> {
            emit(Result.SuccessState(empty))
        }
            .catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
            .flowOn(Dispatchers.Default)
            .collect(ResponseCollector(onError, onSuccess))
    }

    class ResponseCollector(
        private val onError: (ErrorEntity) -> Unit,
        private val onSuccess: (Empty) -> Unit
    ) : FlowCollector<Result<Empty>> {
        /**
         * ErrorState goes to onError with its error, and SuccessState goes to onSuccess with its
         * data.
         */
        override suspend fun emit(value: Result<Empty>) = when (value) {
            is Result.ErrorState -> onError(value.error)
            is Result.SuccessState -> onSuccess(value.data)
        }
    }
}
