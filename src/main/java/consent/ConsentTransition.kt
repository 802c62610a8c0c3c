package consent

import app.presentation.register.ScreenTransition

/**
 * Transitions of the splash activity (the consent host): it has none of its own yet, its fragment
 * does the routing.
 */
sealed class ConsentTransition : ScreenTransition.Success()
