package viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Application-wide state shared through the injector: whether the app runs in car (auto) mode and
 * whether the fake splash is active.
 */
class AppStateViewModel {
    val autoMode = MutableLiveData<Boolean>()
    val fakeSplashActive = MutableLiveData<Boolean>()
}
