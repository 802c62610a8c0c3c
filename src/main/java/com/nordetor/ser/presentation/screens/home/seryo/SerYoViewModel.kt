package com.nordetor.ser.presentation.screens.home.seryo

import analytics.AnalyticsManager
import androidx.lifecycle.l
import androidx.lifecycle.v
import app.presentation.register.BaseViewModel
import config.ConfigHolder
import config.RemoteConfig
import kotlinx.coroutines.cancel
import org.koin.core.context.GlobalContext
import session.ObserveLogin
import session.ObserveLogout
import user.ImageLoader

class SerYoViewModel(
    val observeLogin: ObserveLogin,
    val observeLogout: ObserveLogout,
    val analyticsManager: AnalyticsManager,
    val logged: ConfigHolder
) : BaseViewModel<SerYoState, SerYoTransition>(analyticsManager) {

    val initialStateLiveData = v<SerYoState.InitialState>()
    val stickyStateLiveData = v<SerYoState.Sticky>()
    /**
     * Both are resolved from the root scope on the first .value access. NONE means no
     * synchronization.
     */
    val userSession: Lazy<ImageLoader> = lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<ImageLoader>()
    }
    val topBarLogo: Lazy<RemoteConfig> = lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<RemoteConfig>()
    }

    init {
        liveDataList.add(initialStateLiveData)
        liveDataList.add(stickyStateLiveData)

        // Both observations start at construction, before any view is attached.
        observeLogin.observeLogin(::resultObservingLogin)

        observeLogout.observeLogout(::resultObservingLogout)
    }

    private fun resultObservingLogin() {
        // Nickname and email are read again from userSession on every login result.
        val nickName = userSession.value.nickname
        val email = userSession.value.accountStore.email
        initialStateLiveData.l(SerYoState.InitialState(nickName, email, true))
    }

    private fun resultObservingLogout() {
        with(initialStateLiveData) {
            val logoutState = value
            l(SerYoState.InitialState("", "", false))
        }
    }

    override fun shouldTrackScreen() = false

    override fun onCleared() {
        super.onCleared()
        // Both observations stop by cancelling their scopes.
        observeLogin.cancel()
        observeLogout.cancel()
    }
}
