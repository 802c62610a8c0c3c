package register

import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import drabera.RadioService
import encoding.IdEncoder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import mapper.ResponseMapper
import result.Result
import com.nordetor.serdata.entities.login.LoginEntity

/**
 * Registration requests of the mobile service: the register flows in this package call
 * radioService with it, and turn the service's error codes into ErrorEntity.Service codes through
 * getError.
 */
class RegisterRepository(val radioService: RadioService) {

    /**
     * The service sends its error codes as text ("11", "501.1"); a code that is no number maps
     * to 0.
     */
    fun getError(code: String): Int = code.trim().toDoubleOrNull()?.toInt() ?: 0

    /**
     * Links a social identity (network id, the user's id there and its token) to the account
     * registered with [mail]; one Result per call.
     */
    fun attachSocialFlow(
        mail: String,
        snuserid: String,
        idSocial: String,
        tokenSocial: String
    ): Flow<Result<Empty>> = flow {
        val response = radioService.login(
            mail, "email", "userAttachRS", "YOUR_APP_ID", idSocial, snuserid,
            IdEncoder.encode(mail), tokenSocial
        )
        when (val result = ResponseMapper.map(response)) {
            is Result.ErrorState -> emit(Result.ErrorState<Empty>(result.error))
            is Result.SuccessState -> {
                val entity = (result.data as LoginEntity).output.entity
                if (entity.result.firstOrNull() == "ok") emit(Result.SuccessState(Empty()))
                else emit(Result.ErrorState<Empty>(ErrorEntity.Service(getError(entity.result.getOrElse(1) { "" }))))
            }
        }
    }.catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
}
