/*
 * Runs an anonymous login through SessionData, logs the outcome through CountdownAction, and
 * returns either the original error entity or an Empty success.
 */
package auth

import com.nordetor.ser.common.entities.session.DeviceUser
import com.nordetor.ser.common.entities.Empty
import logging.CountdownAction
import result.Result

class AnonymousLogin(val sessionData: SessionData) {

    suspend fun anonymousLogin(): Result<Any> {
        return when (val anonymousLoginResponse = sessionData.loginAnonymous()) {
            is Result.ErrorState -> {
                CountdownAction.getInstance().log("anonymousLogin error")
                // Rewraps the error entity in a new ErrorState typed as Result<Any>.
                Result.ErrorState(anonymousLoginResponse.errorEntity)
            }

            is Result.SuccessState -> {
                val deviceUser: DeviceUser = anonymousLoginResponse.data
                CountdownAction.getInstance().log("anonymousLogin success")
                Result.SuccessState(Empty())
            }
        }
    }
}
