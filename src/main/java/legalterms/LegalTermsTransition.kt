package legalterms

import app.presentation.register.ScreenTransition

/**
 * Transitions of the legal terms dialog; choices go to the host through its Callback, so there are
 * none.
 */
sealed class LegalTermsTransition : ScreenTransition.Success()
