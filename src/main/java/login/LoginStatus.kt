package login

import android.content.SharedPreferences

/**
 * Whether a user is logged in on this device, kept in the app's "preferences" SharedPreferences
 * (the same file UserPreferences uses).
 */
class LoginStatus(val preferences: SharedPreferences) {

    fun isLogged(): Boolean = preferences.getBoolean(KEY_LOGGED, false)

    /** isLogged under the name the station selector calls it by. */
    fun isLoggedIn(): Boolean = isLogged()

    fun isActive(): Boolean = isLogged()

    fun setLogged(logged: Boolean) {
        preferences.edit().putBoolean(KEY_LOGGED, logged).apply()
    }

    companion object {
        const val KEY_LOGGED = "logged"
    }
}
