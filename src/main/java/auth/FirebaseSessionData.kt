package auth

import com.google.firebase.auth.FirebaseAuth
import com.nordetor.ser.common.entities.session.DeviceUser
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.tasks.await
import result.Result

/**
 * The device's session without an account: an anonymous sign-in with Firebase Authentication.
 */
class FirebaseSessionData : SessionData {
    override suspend fun loginAnonymous(): Result<DeviceUser> = try {
        FirebaseAuth.getInstance().signInAnonymously().await()
        Result.SuccessState(DeviceUser())
    } catch (e: Exception) {
        Result.ErrorState(ErrorEntity.Unknown)
    }
}
