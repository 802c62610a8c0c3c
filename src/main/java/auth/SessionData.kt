package auth

import com.nordetor.ser.common.entities.session.DeviceUser
import result.Result

/**
 * The session source AnonymousLogin talks to: logs this device in without an account.
 */
interface SessionData {
    suspend fun loginAnonymous(): Result<DeviceUser>
}
