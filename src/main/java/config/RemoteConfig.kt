package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote configuration: holds the Firebase Remote Config instance that screens read
 * their settings from (for example the "assets" JSON with the top bar logo).
 */
class RemoteConfig {
    val config: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /** Fetches the remote values and activates them for the next reads. */
    fun initRemoteConfig() {
        config.fetchAndActivate()
    }

    /** Whether the remote configuration turns the welcome screens on ("show_welcome_screen"). */
    fun showWelcomeScreen(): Boolean = config.getString("show_welcome_screen").toBoolean()
}
