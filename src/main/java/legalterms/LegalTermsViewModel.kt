package legalterms

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.screens.privacy.terms.LegalTermsViewState

/**
 * View model of the legal terms dialog: the dialog lists the choices it was given, so this only
 * reports the screen to analytics through BaseViewModel.
 */
class LegalTermsViewModel(
    analyticsManager: AnalyticsManager
) : BaseViewModel<LegalTermsViewState, LegalTermsTransition>(analyticsManager)
