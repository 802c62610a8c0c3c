/*
 * Sends a modify request with the given user data, maps the response to a Result and emits one
 * outcome. A mapping error is passed on unchanged. A mapped success with an "ok" first status
 * entry emits the submitted userData itself, not data from the response. Any other status turns
 * the second entry into a service error.
 */
package register

import result.Result
import encoding.IdEncoder
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.login.LoginEntity
import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper

suspend fun FlowCollector<Result<String>>.modifyUser(
    repository: RegisterRepository,
    userId: String,
    userData: String
) {
    val response = repository.radioService.run { verifyUserBirthday("YOUR_APP_ID", "userModify", "userid", IdEncoder.encode(userId), userId, userData) }
    val result = ResponseMapper.map(response)
    when (result) {
        is Result.ErrorState -> this.emit(Result.ErrorState(result.error))
        is Result.SuccessState -> {
            val response = result.data as LoginEntity
            if (response.output.entity.result[0] == "ok") this.emit(Result.SuccessState(userData))
            else this.emit(Result.ErrorState(ErrorEntity.Service(repository.getError(response.output.entity.result[1]))))
        }
    }
}
