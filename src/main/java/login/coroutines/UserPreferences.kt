package login.coroutines

import android.content.SharedPreferences

/**
 * The user's stored settings: reads go through preferences, writes through a fresh editor.
 */
class UserPreferences(val preferences: SharedPreferences) {
    val editor: SharedPreferences.Editor
        get() = preferences.edit()

    /** The same preferences under the names the player reads them by. */
    val prefs: SharedPreferences
        get() = preferences

    val sharedPreferences: SharedPreferences
        get() = preferences

    /** The signed-in user's account id, empty when nobody is signed in. */
    fun getUserId(): String = preferences.getString("userid", "") ?: ""
}
