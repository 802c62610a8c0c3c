package app.privacy

import app.presentation.register.ScreenTransition

/**
 * Transitions of the privacy policy and item description dialogs; they close themselves, so there
 * are none.
 */
sealed class DialogTransition : ScreenTransition.Success()
