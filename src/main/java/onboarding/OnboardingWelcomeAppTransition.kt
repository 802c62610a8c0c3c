package onboarding

import app.presentation.register.ScreenTransition

/**
 * Transitions of an onboarding screen that acts on its buttons itself, so there are none.
 */
sealed class OnboardingWelcomeAppTransition : ScreenTransition.Success()
