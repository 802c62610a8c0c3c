package onboarding

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.screens.onboarding.OnboardingWelcomeActivityState

/**
 * View model of the onboarding host activity; its steps are fragments, so it only reports the
 * screen to analytics through BaseViewModel.
 */
class OnboardingWelcomeViewModel(
    analyticsManager: AnalyticsManager
) : BaseViewModel<OnboardingWelcomeActivityState, OnboardingWelcomeTransition>(analyticsManager)
