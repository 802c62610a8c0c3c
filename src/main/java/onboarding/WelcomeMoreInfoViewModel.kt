package onboarding

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.screens.onboarding.WelcomeMoreInfoFragmentState
import com.nordetor.ser.presentation.screens.onboarding.WelcomeMoreInfoTransition

/**
 * View model of the welcome "more info" screen: initialize opens the login screen, secondary goes
 * on to the next onboarding step.
 */
class WelcomeMoreInfoViewModel(
    analyticsManager: AnalyticsManager
) : BaseViewModel<WelcomeMoreInfoFragmentState, WelcomeMoreInfoTransition>(analyticsManager) {

    fun initialize() = events.setValue(WelcomeMoreInfoTransition.Register(clickRegister = false))

    fun secondary() = events.setValue(WelcomeMoreInfoTransition.Navigate)
}
