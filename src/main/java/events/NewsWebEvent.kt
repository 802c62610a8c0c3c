package events

import app.presentation.register.ScreenTransition

/**
 * Transitions of the news web view screen (it has none of its own yet).
 */
sealed class NewsWebEvent : ScreenTransition.Success()
