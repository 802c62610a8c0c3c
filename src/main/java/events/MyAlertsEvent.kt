package events

import app.presentation.register.ScreenTransition

/**
 * Transitions of the alerts list screen (it has none of its own yet).
 */
sealed class MyAlertsEvent : ScreenTransition.Success()
