/*
 * Drives the personal area's header from login and logout events. At construction it registers its
 * two LiveData and launches an observer on each profile use case. Their callbacks set either an
 * InitialState built from the current user or an empty logged-out one. Koin supplies the user
 * session and the remote config lazily, and onCleared stops both observers.
 */
package com.nordetor.ser.presentation.screens.home.seryo

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import config.ConfigHolder
import config.RemoteConfig
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import login.ObserveLoginBlock
import login.ObserveLogoutBlock
import app.login.ProfileEditor
import app.login.ProfileUseCase
import org.koin.core.context.GlobalContext
import user.ImageLoader

class SerYoViewModel(
    val observeLogin: ProfileUseCase,
    val observeLogout: ProfileEditor,
    val analyticsManager: AnalyticsManager,
    val logged: ConfigHolder
) : BaseViewModel<SerYoState, SerYoTransition>(analyticsManager) {

    val initialStateLiveData = MutableLiveData<SerYoState.InitialState>()
    val stickyStateLiveData = MutableLiveData<SerYoState.Sticky>()
    /**
     * Resolved from Koin's global context on first use; NONE means no locking, so the first read
     * should happen on the main thread.
     */
    val userSession: Lazy<ImageLoader> = lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<ImageLoader>()
    }
    val topBarLogo: Lazy<RemoteConfig> = lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<RemoteConfig>()
    }

    /** The login state under the name the personal zone's "Editar mis datos" click reads it by. */
    val loginManager: ConfigHolder get() = logged

    init {
        liveDataList.add(initialStateLiveData)
        liveDataList.add(stickyStateLiveData)

        observeLogin.launch(block = ObserveLoginBlock(observeLogin, ::resultObservingLogin))

        observeLogout.launch(block = ObserveLogoutBlock(observeLogout, ::resultObservingLogout))
    }

    /**
     * Setting LiveData.value requires the main thread, so both observer callbacks must run there.
     */
    private fun resultObservingLogin() {
        val nickName = userSession.value.nickName()
        val email = userSession.value.account.email()
        initialStateLiveData.value = SerYoState.InitialState(nickName, email, true)
    }

    private fun resultObservingLogout() {
        with(initialStateLiveData) {
            val logoutState = value as SerYoState.InitialState?
            value = SerYoState.InitialState("", "", false)
        }
    }

    override fun shouldTrackScreen() = false

    /**
     * Stops the login observer through its job, which may be null, and cancels the whole logout
     * scope, after which nothing more launches in it.
     */
    override fun onCleared() {
        super.onCleared()
        observeLogin.job?.cancel()
        observeLogout.scope.cancel()
    }
}
