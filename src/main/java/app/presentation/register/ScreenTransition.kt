/*
 * Events a screen receives: a Failure wrapping an ErrorEntity, or a screen-specific Success
 * subclass.
 */
package app.presentation.register

import app.presentation.base.PlayerState2
import com.nordetor.serdata.entities.ErrorEntity

sealed class ScreenTransition : PlayerState2() {
    data class Failure(val error: ErrorEntity) : ScreenTransition()
    abstract class Success : ScreenTransition()
}
