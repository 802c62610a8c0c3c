package onboarding

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppActivityState

/**
 * View model of the welcome host activity (WelcomeAppActivity); its screens are fragments, so it
 * only reports the screen to analytics through BaseViewModel.
 */
class GrillViewModel(
    analyticsManager: AnalyticsManager
) : BaseViewModel<WelcomeAppActivityState, WelcomeAppTransition>(analyticsManager)
