package com.nordetor.ser.presentation.screens.onboarding

/**
 * Keys of the onboarding flags kept in the user preferences.
 */
object PreferenceConstants {
    /** True once the welcome screen was shown and left through its button. */
    const val ONBOARDING_WELCOME_KEY = "onboardingWelcomeShown"
}
