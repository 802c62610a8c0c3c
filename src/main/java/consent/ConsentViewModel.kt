package consent

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashActivityState

/**
 * View model of the splash activity, which hosts the consent SDK and the splash fragment; it has no
 * work of its own beyond the base view model's screen report.
 */
class ConsentViewModel(analyticsManager: AnalyticsManager) :
    BaseViewModel<FakeSplashActivityState, ConsentTransition>(analyticsManager)
