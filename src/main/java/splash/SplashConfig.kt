package splash

import androidx.lifecycle.MutableLiveData

/**
 * Splash settings: [fake] tells whether the splash screen is the app's own (fake) splash; off
 * until set.
 */
class SplashConfig {
    val fake = MutableLiveData(false)
}
