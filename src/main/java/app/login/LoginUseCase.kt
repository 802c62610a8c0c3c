package app.login

import app.base.ScopedViewModel
import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.login.LoginEntity
import config.ConfigHolder
import drabera.RadioService
import encoding.IdEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapper.ResponseMapper
import player.preferences.PlayerPreferences
import result.Result
import retrofit2.Response
import service.LoginService

/**
 * Logs the user in against the account service: with e-mail and password, with a social network
 * identity, or again by the stored user id (auto-login at start). On success the account's ids
 * and birthday are stored in the user preferences; the callbacks run on the main thread.
 */
class LoginUseCase(
    private val service: LoginService,
    private val radioService: RadioService,
    private val preferences: PlayerPreferences,
    val logged: ConfigHolder
) : ScopedViewModel() {

    /**
     * The log-in that follows an account activation: the activation answers with the account's
     * id (activateUser), which logs in by id as the start's auto-login does.
     */
    fun loginWithEmail(userId: String, origin: String, onError: (ErrorEntity) -> Unit, onSuccess: (Empty) -> Unit) =
        autoLogin(userId, origin, onError, onSuccess)

    fun requestAuth(email: String, password: String, product: String, onError: (ErrorEntity) -> Unit, onSuccess: (Empty) -> Unit) =
        run(onError, onSuccess) {
            service.loginUser(email, "email", "userLogin", password, IdEncoder.encode(email), PORTAL, product)
        }

    fun loginSocial(
        mail: String,
        snuserid: String,
        idSocial: String?,
        product: String,
        tokenSocial: String,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (Empty) -> Unit
    ) = run(onError, onSuccess) {
        radioService.login(mail, "email", "userLoginRS", PORTAL, idSocial.orEmpty(), snuserid, IdEncoder.encode(mail), tokenSocial)
    }

    /** Same request as loginSocial, under the name the registration screens call. */
    fun login(
        mail: String,
        snuserid: String,
        idSocial: String?,
        product: String,
        tokenSocial: String,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (Empty) -> Unit
    ) = loginSocial(mail, snuserid, idSocial, product, tokenSocial, onError, onSuccess)

    fun autoLogin(userId: String, origin: String, onError: (ErrorEntity) -> Unit, onSuccess: (Empty) -> Unit) =
        run(onError, onSuccess) {
            service.getUserById("userGetById", "userid", userId, IdEncoder.encode(userId), PORTAL, origin)
        }

    private fun run(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (Empty) -> Unit,
        request: suspend () -> Response<LoginEntity>
    ) = launchWithContext {
        val result = try {
            withContext(Dispatchers.IO) { handle(ResponseMapper.map(request())) }
        } catch (e: Exception) {
            Result.ErrorState<Empty>(ErrorEntity.Unknown)
        }
        when (result) {
            is Result.SuccessState -> onSuccess(result.data)
            is Result.ErrorState -> onError(result.error)
        }
    }

    private fun handle(result: Result<LoginEntity>): Result<Empty> = when (result) {
        is Result.ErrorState -> Result.ErrorState(result.error)
        is Result.SuccessState -> {
            val entity = result.data.output.entity
            val output = entity.output
            if (entity.result.firstOrNull() == "ok" && output is Map<*, *>) {
                store(output)
                Result.SuccessState(Empty())
            } else {
                Result.ErrorState(errorOf(entity.result.getOrElse(1) { "" }))
            }
        }
    }

    /** Keeps the account's ids, e-mail and birthday for the session and the profile screens. */
    private fun store(output: Map<*, *>) {
        val editor = preferences.repository.editor
        output["id"]?.let { editor.putString("userid", it.toString()) }
        output["uidEPAuth"]?.let { editor.putString("useridnordetor", it.toString()) }
        output["id_portal"]?.let { editor.putString("portalid", it.toString()) }
        output["email"]?.let { editor.putString("email", it.toString()) }
        output["born_date"]?.let { editor.putString("birthday", it.toString()) }
        editor.apply()
    }

    companion object {
        const val PORTAL = "YOUR_APP_ID"

        /**
         * The service's login error codes (result[1]) and the cases the screens tell apart; any
         * other code stays a Service error carrying it.
         */
        fun errorOf(code: String): ErrorEntity = when (code.trim()) {
            "1" -> ErrorEntity.UserNoExist
            "2" -> ErrorEntity.PwdInvalid
            "3" -> ErrorEntity.InvalidEmail
            "4" -> ErrorEntity.ActivationPending
            "5" -> ErrorEntity.ActivateWithoutPwd
            "6" -> ErrorEntity.RegisterByRS
            "7" -> ErrorEntity.RegisterByUU
            "8" -> ErrorEntity.NotRegisterByRS
            "9" -> ErrorEntity.UserDeleted
            "10" -> ErrorEntity.RegisteredUser
            "14" -> ErrorEntity.Birthday14
            else -> ErrorEntity.Service(code.trim().toDoubleOrNull()?.toInt() ?: 0)
        }
    }
}
