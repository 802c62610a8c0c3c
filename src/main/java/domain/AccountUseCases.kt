package domain

import app.base.ScopedViewModel
import app.login.LoginUseCase
import com.nordetor.ser.data.unregister.UnregisterEntity
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.login.LoginEntity
import encoding.IdEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapper.ResponseMapper
import result.Result
import retrofit2.Response
import service.LoginService

/** Asks the account service whether the user still receives newsletters and commercial mails. */
class CheckSubscriptionUseCase(val service: LoginService) : ScopedViewModel()

/** Asks the account service to send the mail that confirms the account's deletion. */
class UnregisterMailUseCase(val service: LoginService) : ScopedViewModel()

/** Deletes the account of a confirmation link (e, c, k, r). */
class ReleaseUserUseCase(val service: LoginService) : ScopedViewModel()

fun CheckSubscriptionUseCase.checkSubscriptionRequest(
    email: String,
    onError: (ErrorEntity) -> Unit,
    onSuccess: (UnregisterEntity) -> Unit
) = request(onError, onSuccess) {
    service.checkSubscription(LoginUseCase.PORTAL, "userCheckSubscription", "email", IdEncoder.encode(email), email)
}

fun UnregisterMailUseCase.unregisterMail(
    email: String,
    onError: (ErrorEntity) -> Unit,
    onSuccess: (LoginEntity) -> Unit
) = request(onError, onSuccess) {
    service.sendMailUnregister(LoginUseCase.PORTAL, "sendMailUnregister", "email", IdEncoder.encode(email), email)
}

fun ReleaseUserUseCase.releaseUser(
    e: String,
    c: String,
    k: String,
    r: String,
    onError: (ErrorEntity) -> Unit,
    onSuccess: (LoginEntity) -> Unit
) = request(onError, onSuccess) {
    service.releaseUser(LoginUseCase.PORTAL, "userRelease", "e", IdEncoder.encode(e), e, c, k, r)
}

/** Runs [call] on the IO dispatcher and answers on the main thread. */
private fun <T> ScopedViewModel.request(
    onError: (ErrorEntity) -> Unit,
    onSuccess: (T) -> Unit,
    call: suspend () -> Response<T>
) = launchWithContext {
    val result = try {
        withContext(Dispatchers.IO) { ResponseMapper.map(call()) }
    } catch (e: Exception) {
        Result.ErrorState<T>(ErrorEntity.Unknown)
    }
    when (result) {
        is Result.SuccessState -> onSuccess(result.data)
        is Result.ErrorState -> onError(result.error)
    }
}
