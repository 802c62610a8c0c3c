package app.privacy

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.screens.privacy.SummaryLegalTermsState

/**
 * View model of the legal terms summary dialog: its page is fixed, so it only reports the screen
 * to analytics through BaseViewModel.
 */
class SummaryLegalTermsViewModel(
    analyticsManager: AnalyticsManager
) : BaseViewModel<SummaryLegalTermsState, SummaryTransition>(analyticsManager)
