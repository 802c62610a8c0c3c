/*
 * Sends an activation request for a user through the repository's service, maps the raw response
 * into a Result and emits exactly one outcome to the collector. A mapping error is passed on
 * unchanged, while a mapped success is checked for an "ok" status.
 */
package register

import result.Result
import encoding.IdEncoder
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.login.LoginEntity
import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper

suspend fun FlowCollector<Result<String>>.activateUser(
    repository: RegisterRepository,
    userId: String,
    activationEmail: String,
    userCode: String
) {
    val response = repository.radioService.run { confirmUserData("YOUR_APP_ID", "userActivate", "e", IdEncoder.encode(userId), userId, activationEmail, userCode) }
    val result = ResponseMapper.map(response)
    when (result) {
        is Result.ErrorState -> this.emit(Result.ErrorState(result.error))
        is Result.SuccessState -> {
            val response = result.data as LoginEntity
            // The first status entry decides the outcome: "ok" emits the id read from the output
            // map, and anything else turns the second entry into a service error via getError.
            if (response.output.entity.result[0] == "ok") {
                val userId = (response.output.entity.output as Map<String, String>).getValue("id")
                this.emit(Result.SuccessState(userId))
            } else this.emit(Result.ErrorState(ErrorEntity.Service(repository.getError(response.output.entity.result[1]))))
        }
    }
}
