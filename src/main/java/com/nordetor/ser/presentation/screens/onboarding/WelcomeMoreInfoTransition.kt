package com.nordetor.ser.presentation.screens.onboarding

import app.presentation.register.ScreenTransition

/**
 * Transitions of the welcome "more info" screen: Navigate goes on to the next onboarding step,
 * Register opens the login screen, Close ends the onboarding.
 */
sealed class WelcomeMoreInfoTransition : ScreenTransition.Success() {
    object Navigate : WelcomeMoreInfoTransition()
    data class Register(val clickRegister: Boolean) : WelcomeMoreInfoTransition()
    object Close : WelcomeMoreInfoTransition()
}
