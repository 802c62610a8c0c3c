/*
 * Finishes an account activation and signs the new user in. activate hands the three codes to the
 * activation scope with two callbacks. On success, the result string and the stored registration
 * password go to loginWithEmail, and a successful login marks the user logged in and emits
 * ShowSuccess. A failure in either step emits Finish.
 */
package com.nordetor.ser.presentation.screens.login

import androidx.lifecycle.MutableLiveData
import app.preferences.ModificationCoroutineScope
import app.preferences.RegisterFormViewModel
import app.presentation.register.BaseViewModel
import app.login.LoginUseCase
import analytics.AnalyticsManager
import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import config.ConfigHolder

class ActivationViewModel(
    private val logged: ConfigHolder,
    private val register: ModificationCoroutineScope,
    registerRSCRCL: RegisterFormViewModel,
    private val login: LoginUseCase,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel<LoginState, LoginEffect>(analyticsManager) {
    val activationState =
        MutableLiveData<LoginState.Register>()

    init {
        liveDataList.add(activationState)
    }

    /**
     * Resolved on first read to the Register value activationState holds at that moment, or to a
     * new empty Register; later assignments to activationState are not seen.
     */
    val loginState = lazy { activationState.value ?: LoginState.Register() }

    fun activate(e: String, c: String, k: String) {
        // The first callback receives an ErrorEntity on failure and the second receives the String
        // result on success.
        register.activate(e, c, k, ::successActivationFalse, ::successActivation)
    }

    private fun successActivationFalse(error: ErrorEntity) {
        effect.value = LoginEffect.Finish
    }

    // Activation succeeded: track it and log the user in with the stored registration data.
    private fun successActivation(result: String) {
        analyticsManager.trackRegister(
            "registro_ok",
            "basico",
            analyticsManager.screenPath
        )
        login.loginWithEmail(
            result,
            (loginState.value as LoginState.Register).password,
            ::errorLogin,
            ::successLogin
        )
    }

    private fun errorLogin(error: ErrorEntity) {
        effect.value = LoginEffect.Finish
    }

    private fun successLogin(empty: Empty) {
        logged(true)
        effect.value = LoginEffect.ShowSuccess
    }
}
