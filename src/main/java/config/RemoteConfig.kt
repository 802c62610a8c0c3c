package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote configuration: holds the Firebase Remote Config instance that screens read
 * their settings from (for example the "assets" JSON with the top bar logo).
 */
class RemoteConfig {
    val config: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
