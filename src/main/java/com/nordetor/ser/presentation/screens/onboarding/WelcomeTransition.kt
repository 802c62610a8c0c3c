package com.nordetor.ser.presentation.screens.onboarding

import app.presentation.register.ScreenTransition

/**
 * Transitions of the welcome screen: Navigate goes on to the next onboarding step, Register opens
 * the login screen (clickRegister true for "create account"), Close ends the onboarding.
 */
sealed class WelcomeTransition : ScreenTransition.Success() {
    object Navigate : WelcomeTransition()
    data class Register(val clickRegister: Boolean) : WelcomeTransition()
    object Close : WelcomeTransition()
}
