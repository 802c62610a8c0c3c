package onboarding

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.screens.onboarding.OnboardingWelcomeAppFragmentState
import player.preferences.PlayerPreferences

/**
 * View model of the welcome step of the onboarding: records in the user preferences that the
 * welcome screen was shown, then goes on.
 */
class OnboardingViewModel(
    private val preferences: PlayerPreferences,
    analyticsManager: AnalyticsManager
) : BaseViewModel<OnboardingWelcomeAppFragmentState, OnboardingWelcomeAppTransition>(analyticsManager) {

    fun updateWelcomeScreenStatus(preferenceWelcomeAppKey: String, isWelcomeShown: Boolean) {
        preferences.repository.editor.putBoolean(preferenceWelcomeAppKey, isWelcomeShown).apply()
        events.value = OnboardingWelcomeAppTransition.Next
    }
}
