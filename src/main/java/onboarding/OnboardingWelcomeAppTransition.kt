package onboarding

import app.presentation.register.ScreenTransition

/**
 * Transitions of the welcome step: Next goes on to the station selector once the welcome-shown
 * flag is saved.
 */
sealed class OnboardingWelcomeAppTransition : ScreenTransition.Success() {
    object Next : OnboardingWelcomeAppTransition()
}
