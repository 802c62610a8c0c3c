/*
 * Submits a new account with profile and device details, maps the response to a Result and emits
 * one payload-free outcome. Unlike the activation and modify flows, it decides success by the
 * runtime type of the response output, not by the first status entry. It reads the status list
 * only to look up the service error.
 */
package register

import result.Result
import encoding.IdEncoder
import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.login.LoginEntity
import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper

suspend fun FlowCollector<Result<Empty>>.register(
    repository: RegisterRepository,
    email: String,
    password: String,
    userFirstName: String,
    userLastName: String,
    userPhone: String,
    userBirthday: String,
    userCountry: String,
    deviceId: String,
    operatingSystem: String
) {
    // The encoded email goes where the other flows send an encoded user id, and the plain email is
    // also sent.
    val response = repository.radioService.run { registerUser("YOUR_APP_ID", "userAdd", "email", IdEncoder.encode(email), password, email, userFirstName, userLastName, userPhone, userBirthday, userCountry, deviceId, operatingSystem) }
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
