/*
 * Logs a user in with email and password and emits one Result<Empty> into the collecting flow.
 * ResponseMapper errors are re-emitted unchanged. A successful LoginEntity is either a rejection
 * string or a map of user fields that is stored before the ids, analytics and listeners are
 * updated.
 */
package login.coroutines

import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.login.LoginEntity
import com.urbanairship.UAirship
import encoding.IdEncoder
import kotlinx.coroutines.flow.FlowCollector
import mapping.ResponseMapper
import result.Result

internal suspend fun FlowCollector<Result<Empty>>.login(repository: LoginRepository, email: String, password: String, token: String) {
    val client = "YOUR_CLIENT_ID"
    // The encoded email goes into the request together with the plain email, the password and the
    // token.
    val id = IdEncoder.encode(email)
    val response = repository.service.loginUser(email, "email", "userLogin", password, id, client, token)
    val result = ResponseMapper.map(response)
    when (result) {
        is Result.ErrorState -> {
            this.emit(Result.ErrorState(result.value))
        }
        is Result.SuccessState -> {
            val loginResult = result.value as LoginEntity
            // A plain string output means the service rejected the login
            if (loginResult.output.entity.output !is String) {
                // Both stores receive the whole map first, so they still run if a later getValue
                // throws for a missing key.
                repository.storeUserData(loginResult.output.entity.output as Map<String, String>)
                repository.storeProfileData(loginResult.output.entity.output as Map<String, String>)
                val birthday = (loginResult.output.entity.output as Map<String, String>).getValue("born_date")
                val editor = repository.userPreferences.editor
                editor.putString("birthday", birthday)
                editor.apply()

                val newUserId = (loginResult.output.entity.output as Map<String, String>).getValue("id")
                val newPortalId = (loginResult.output.entity.output as Map<String, String>).getValue("id_portal")
                val newUidEPAuth = (loginResult.output.entity.output as Map<String, String>).getValue("uidEPAuth")

                val existingUserId = repository.userPreferences.userId
                // A matching id is a repeat login: nothing in preferences changes and listeners
                // are not called. With stored "42" and new "57", the else branch replaces all
                // three ids and logs a fresh login.
                if (newUserId == existingUserId) {
                    repository.appLogger.logLogin(true)
                } else {
                    repository.userPreferences.userId = newUserId
                    repository.userPreferences.portalId = newPortalId
                    repository.userPreferences.uidEpAuth = newUidEPAuth
                    repository.appLogger.logLogin(false)

                    // A blank id still overwrites the stored id and triggers the listeners; only
                    // the analytics properties are skipped.
                    if (!newUserId.isBlank()) {
                        val nordetorUID = "users/$newUserId/nordetorUID"
                        repository.analyticsTracker.userProperty(nordetorUID).set(newUidEPAuth)
                        repository.analyticsTracker.userProperty("users/$newUserId/userID").set(newUserId)
                    }

                    repository.loginListeners.forEach {
                        it.onLoginSuccess()
                    }
                }
                // Runs for both repeat and new users with this response's uidEPAuth.
                UAirship.f().p.n(newUidEPAuth)

                emit(Result.SuccessState(Empty()))
            } else {
                // Element 1 of result holds the error text, which parseErrorMessage turns into a
                // Service error.
                emit(Result.ErrorState(ErrorEntity.Service(repository.parseErrorMessage(loginResult.output.entity.result[1]))))
            }
        }
    }
}
