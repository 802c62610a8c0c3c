/*
 * Requests a password recovery mail for one email and emits one Result<Empty> to a flow collector.
 * Unlike the confirm collectors, its service call takes no client id, and the plain email comes
 * before the encoded one.
 */
package sendmail

import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import encoding.IdEncoder
import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper
import result.Result

internal class SendMailResetCollector(
    private val repository: SendMailRepository,
    private val email: String
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<Empty>>
    ) {
        val encodedEmail = IdEncoder.encode(email)
        val response = repository.loginService.sendMailRecoverPwd(
            "sendMailRecoverPwd",
            "email",
            email,
            encodedEmail
        )

        when (val result = ResponseMapper.map(response)) {
            is Result.ErrorState -> collector.emit(Result.ErrorState(result.error))
            is Result.SuccessState -> {
                val serDataInfo = result.data.output.entity
                // A non-"ok" status reads the code at index 1; a null or unparsable code maps to
                // Service(0).
                if (serDataInfo.result[0] == "ok") {
                    collector.emit(Result.SuccessState(Empty()))
                } else {
                    collector.emit(Result.ErrorState(ErrorEntity.Service(repository.mapErrorCode(serDataInfo.result[1]))))
                }
            }
        }
    }
}
