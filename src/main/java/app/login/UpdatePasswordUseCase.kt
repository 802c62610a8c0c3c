package app.login

import app.base.ScopedViewModel
import com.nordetor.ser.common.entities.Empty
import com.nordetor.ser.presentation.screens.login.NewPasswordEntry
import com.nordetor.serdata.entities.ErrorEntity
import encoding.IdEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapper.ResponseMapper
import result.Result
import service.LoginService

/**
 * Sets a new password for the account of a "modcontrasena" link (e-mail, token, user key). The two
 * typed passwords must match and pass PasswordValidator's rule, else the request is not sent and
 * PwdInvalid comes back. The callbacks run on the main thread.
 */
class UpdatePasswordUseCase(private val service: LoginService) : ScopedViewModel() {

    fun execute(
        password: String,
        repeatPassword: String,
        entry: NewPasswordEntry,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (Empty) -> Unit
    ) = launchWithContext {
        if (password != repeatPassword || !app.validation.PasswordValidator.isValid(password)) {
            onError(ErrorEntity.PwdInvalid)
            return@launchWithContext
        }
        val result = try {
            withContext(Dispatchers.IO) {
                ResponseMapper.map(
                    service.updatePassword(
                        LoginUseCase.PORTAL, "userChangePwd", "e", IdEncoder.encode(entry.email),
                        entry.email, entry.token, entry.keyuser, password
                    )
                )
            }
        } catch (e: Exception) {
            Result.ErrorState(ErrorEntity.Unknown)
        }
        when (result) {
            is Result.ErrorState -> onError(result.error)
            is Result.SuccessState -> {
                val entity = result.data.output.entity
                if (entity.result.firstOrNull() == "ok") onSuccess(Empty())
                else onError(LoginUseCase.errorOf(entity.result.getOrElse(1) { "" }))
            }
        }
    }
}
