/*
 * Requests a confirmation mail for one email and reports the outcome to a flow collector as
 * Result<Empty>. Besides the email, it forwards the session, token, device, app version, language
 * and platform values given at construction to the login service in one call. A mapped error
 * passes on unchanged, while a mapped success still needs its result list checked.
 */
package sendmail

import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import encoding.IdEncoder
import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper
import result.Result

internal class SendMailConfirmCollector(
    private val repository: SendMailRepository,
    private val email: String,
    private val sessionId: String,
    private val token: String,
    private val deviceId: String,
    private val appVersion: String,
    private val language: String,
    private val platform: String
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<Empty>>
    ) {
        val encodedEmail = IdEncoder.encode(email)
        val response = repository.loginService.sendMailConfirm(
            "YOUR_CLIENT_ID",
            "sendMailConfirm",
            "email",
            encodedEmail,
            email,
            sessionId,
            token,
            deviceId,
            appVersion,
            language,
            platform
        )

        when (val result = ResponseMapper.map(response)) {
            is Result.ErrorState -> collector.emit(Result.ErrorState(result.error))
            is Result.SuccessState -> {
                val serDataInfo = result.data.output.entity
                // Anything other than "ok" at index 0 is a service error; "501.1" at index 1 maps
                // to Service(12), and unknown codes map to Service(0).
                if (serDataInfo.result[0] == "ok") {
                    collector.emit(Result.SuccessState(Empty()))
                } else {
                    collector.emit(Result.ErrorState(ErrorEntity.Service(repository.mapErrorCode(serDataInfo.result[1]))))
                }
            }
        }
    }
}
