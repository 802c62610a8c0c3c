/*
 * Submits a new account like the plain register flow, adding userOrigen and mediaOptIn to the
 * request. It maps the response to a Result and emits one payload-free outcome. A mapping error is
 * passed on unchanged. A mapped success is judged by the runtime type of the output, not by the
 * status entry, and the status list is read only to look up the service error.
 */
package register

import result.Result
import encoding.IdEncoder
import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.login.LoginEntity
import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper

suspend fun FlowCollector<Result<Empty>>.registerRs(
    repository: RegisterRepository,
    email: String,
    password: String,
    userFirstName: String,
    userLastName: String,
    userPhone: String,
    userBirthday: String,
    userCountry: String,
    deviceId: String,
    operatingSystem: String,
    userOrigen: String,
    mediaOptIn: String
) {
    // Argument order must match registerSocialUser's parameters exactly, because every value after
    // the encoded email is a plain String and a swap would still compile.
    val response = repository.radioService.run { registerSocialUser(
        "YOUR_APP_ID",
        "userAddRS",
        "email",
        IdEncoder.encode(email),
        password,
        email,
        userFirstName,
        userLastName,
        userPhone,
        userBirthday,
        userCountry,
        deviceId,
        operatingSystem,
        userOrigen,
        mediaOptIn
    ) }
    val result = ResponseMapper.map(response)
    when (result) {
        is Result.ErrorState -> this.emit(Result.ErrorState(result.error))
        is Result.SuccessState -> {
            // Any output that is not a String, null included, counts as success and emits Empty.
            val response = result.data as LoginEntity
            // A string output means the service rejected the request
            when (response.output.entity.output) {
                is String -> this.emit(Result.ErrorState(ErrorEntity.Service(repository.getError(response.output.entity.result[1]))))
                else -> this.emit(Result.SuccessState(Empty()))
            }
        }
    }
}
