package app.callbacks4

import app.presentation.register.ScreenTransition

/**
 * Transitions of the new-password dialog; it has none of its own, as its results arrive as
 * NewPasswordState.
 */
sealed class NewPasswordEvent : ScreenTransition.Success()
