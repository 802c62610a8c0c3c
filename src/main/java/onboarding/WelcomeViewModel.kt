package onboarding

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppFragmentState
import com.nordetor.ser.presentation.screens.onboarding.WelcomeTransition

/**
 * View model of the welcome screen: initialize goes on to the next step, secondary closes the
 * onboarding, register opens the login screen to create an account.
 */
class WelcomeViewModel(
    analyticsManager: AnalyticsManager
) : BaseViewModel<WelcomeAppFragmentState, WelcomeTransition>(analyticsManager) {

    fun initialize() = events.setValue(WelcomeTransition.Navigate)

    fun secondary() = events.setValue(WelcomeTransition.Close)

    fun register() = events.setValue(WelcomeTransition.Register(clickRegister = true))
}
