package app.privacy

import app.presentation.register.ScreenTransition

/**
 * Transitions of the legal terms summary dialog; it closes itself, so there are none.
 */
sealed class SummaryTransition : ScreenTransition.Success()
