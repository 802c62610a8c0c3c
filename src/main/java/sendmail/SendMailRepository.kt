package sendmail

import app.base.BaseRepository
import service.LoginService

internal class SendMailRepository internal constructor(
    internal val loginService: LoginService
) : BaseRepository(0) {
    // Maps the service's error code to the app's error id
    internal fun mapErrorCode(code: Any?) : Int {
        // The code comes as text ("11", "501.1"); null or an unknown code gives 0.
        return when (code?.toString()?.trim()?.toDoubleOrNull()) {
            11.0 -> 2
            501.1 -> 12
            else -> 0
        }
    }
}
