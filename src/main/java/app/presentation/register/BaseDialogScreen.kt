/*
 * Bottom-sheet base that passes each successful ScreenTransition event to showContent and drops
 * failures without any message. An event that is not a ScreenTransition makes the cast throw.
 */
package app.presentation.register

import app.presentation.base.BaseBottomSheet
import app.presentation.base.PlayerState2
import androidx.viewbinding.ViewBinding
import com.nordetor.ser.presentation.SERState

abstract class BaseDialogScreen<S : SERState, T : ScreenTransition.Success, B : ViewBinding> : BaseBottomSheet<S, PlayerState2, B>() {

    abstract fun showContent(transition: T)

    final override fun handleEvent(event: PlayerState2) {
        when (val generalTransition = event as ScreenTransition) {
            is ScreenTransition.Failure -> {
            }
            is ScreenTransition.Success -> {
                @Suppress("UNCHECKED_CAST")
                showContent(generalTransition as T)
            }
        }
    }
}
