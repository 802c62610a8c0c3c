package onboarding

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.screens.onboarding.OnboardingRegisterFragmentState
import config.RemoteConfig
import player.preferences.PlayerPreferences

/**
 * View model of the register-or-login choice; it hands the remote configuration (top bar logo) to
 * the screen, and the stored settings ("preferences") where its buttons note the first launch.
 */
class OnboardingRegisterViewModel(
    val remoteConfig: RemoteConfig,
    val preferencesRepository: PlayerPreferences,
    analyticsManager: AnalyticsManager
) : BaseViewModel<OnboardingRegisterFragmentState, OnboardingRegisterTransition>(analyticsManager)
