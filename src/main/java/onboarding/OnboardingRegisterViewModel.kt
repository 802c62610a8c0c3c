package onboarding

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.screens.onboarding.OnboardingRegisterFragmentState
import config.RemoteConfig

/**
 * View model of the register-or-login choice; it hands the remote configuration (top bar logo) to
 * the screen.
 */
class OnboardingRegisterViewModel(
    val remoteConfig: RemoteConfig,
    analyticsManager: AnalyticsManager
) : BaseViewModel<OnboardingRegisterFragmentState, OnboardingRegisterTransition>(analyticsManager)
