package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.nordetor.ser.remoteConfig.BottomNavigationItem

/**
 * The app's remote configuration: holds the Firebase Remote Config instance that screens read
 * their settings from (for example the "assets" JSON with the top bar logo).
 */
class RemoteConfig {
    val config: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /** The countdown dialog's name for [config]. */
    val settings: FirebaseRemoteConfig get() = config

    /** Fetches the remote values and activates them for the next reads. */
    fun initRemoteConfig() {
        config.fetchAndActivate()
    }

    /** Whether the remote configuration turns the welcome screens on ("show_welcome_screen"). */
    fun showWelcomeScreen(): Boolean = config.getString("show_welcome_screen").toBoolean()

    /**
     * The bottom navigation bar's entries ("bottom_navigation", a JSON array); null when the value
     * is empty or not valid JSON.
     */
    fun getMenu(): List<BottomNavigationItem>? {
        val json = config.getString("bottom_navigation")
        if (json.isBlank()) return null
        return try {
            Gson().fromJson(json, Array<BottomNavigationItem>::class.java)?.toList()
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
