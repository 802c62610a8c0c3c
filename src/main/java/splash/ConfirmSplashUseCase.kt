package splash

import com.nordetor.ser.common.entities.user.SplashEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

/**
 * Tells the ad server a splash ad was shown, by calling its confirmation address (none when
 * empty). A failed call is only reported as false.
 */
class ConfirmSplashUseCase {
    suspend fun confirm(splash: SplashEntity): Boolean = withContext(Dispatchers.IO) {
        if (splash.confirmation.isEmpty()) return@withContext false
        try {
            val connection = URL(splash.confirmation).openConnection() as HttpURLConnection
            try {
                connection.responseCode in 200..299
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            false
        }
    }
}
