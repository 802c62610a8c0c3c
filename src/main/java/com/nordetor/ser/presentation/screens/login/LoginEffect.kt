/*
 * Lists the one-off screen effects that the login view models emit, as a sealed hierarchy under
 * ScreenTransition.Success so that a when over it can be exhaustive. Most cases are singletons.
 * Loading carries whether to show the indicator, and RegisterPrefill carries the social-login
 * fields for a prefilled registration form.
 */
package com.nordetor.ser.presentation.screens.login

import app.presentation.register.ScreenTransition

sealed class LoginEffect : ScreenTransition.Success() {
    object OpenOnboarding : LoginEffect()
    object OpenHome : LoginEffect()
    class RegisterPrefill(
        val birthday: String,
        val email: String,
        val userId: String,
        val idSocial: String,
        val token: String,
        val product: String,
        val origin: String
    ) : LoginEffect()

    object Dismiss : LoginEffect()
    data class Loading(val toShow: Boolean) : LoginEffect()
    object ShowError : LoginEffect()
    object ShowSuccess : LoginEffect()
    object Finish : LoginEffect()
    object ShowPendingActivation : LoginEffect()
    object ShowPasswordSetup : LoginEffect()
}
