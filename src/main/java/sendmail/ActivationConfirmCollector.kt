/*
 * Requests an activation confirmation mail for one email and delivers the outcome to a flow
 * collector. Invoked with a collector, it calls the login service once with the encoded and plain
 * email plus the type. It then maps the response through ResponseMapper and emits exactly one
 * Result.
 */
package sendmail

import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import encoding.IdEncoder
import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper
import result.Result

internal class ActivationConfirmCollector(
    private val repository: SendMailRepository,
    private val email: String,
    private val type: String
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<Empty>>
    ) {
        val encodedEmail = IdEncoder.encode(email)
        val response = repository.loginService.sendMailConfirmActivation(
            "YOUR_CLIENT_ID",
            "sendMailConfirm",
            "email",
            encodedEmail,
            email,
            "activation",
            type
        )

        when (val result = ResponseMapper.map(response)) {
            is Result.ErrorState -> collector.emit(Result.ErrorState(result.error))
            is Result.SuccessState -> {
                val serDataInfo = result.data.output.entity
                // Index 0 equal to "ok" means success; otherwise index 1 holds the service code,
                // so "11" is emitted as Service(2).
                if (serDataInfo.result[0] == "ok") {
                    collector.emit(Result.SuccessState(Empty()))
                } else {
                    collector.emit(Result.ErrorState(ErrorEntity.Service(repository.mapErrorCode(serDataInfo.result[1]))))
                }
            }
        }
    }
}
