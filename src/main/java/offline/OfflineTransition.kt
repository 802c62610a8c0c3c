package offline

import app.presentation.register.ScreenTransition

/**
 * Transitions of OfflineModeFragment: Dismissed when the offline notice is closed.
 */
sealed class OfflineTransition : ScreenTransition.Success() {
    object Dismissed : OfflineTransition()
}

/** The dispatchers' name for the offline transitions. */
object OfflineEffect {
    val Dismissed = OfflineTransition.Dismissed
}
