/*
 * Sets up the state of the first login screen. On creation it tags analytics with the Onboarding
 * section and registers loginRsState and a local Any-typed live data in the liveDataList inherited
 * from BaseViewModel.
 */
package com.nordetor.ser.presentation.screens.login

import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import app.login.AttachSocialUseCase
import app.login.LoginUseCase
import analytics.AnalyticsManager
import player.preferences.PlayerPreferences
import config.ConfigHolder

class LoginStartViewModel(
    loginRs: LoginUseCase,
    attachRs: AttachSocialUseCase,
    logged: ConfigHolder,
    getSharedPreferences: PlayerPreferences,
    analyticsManager: AnalyticsManager
) : BaseViewModel<LoginStartState, LoginEffect>(analyticsManager) {

    val loginRsState = MutableLiveData<LoginStartState.LoginRS>()

    init {
        val startState = MutableLiveData<Any>()
        analyticsManager.section = "Onboarding"
        liveDataList.add(loginRsState)
        liveDataList.add(startState)
        // Created but never read.
        val loginRsValue = lazy { loginRsState.value }
    }
}
