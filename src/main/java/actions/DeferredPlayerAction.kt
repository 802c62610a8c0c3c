package actions

import app.player2.ObserveStateCoroutine
import app.player2.PlayerProvider

/**
 * The close action of the player's state flow (ObserveStateCoroutine, kind 2): the state
 * listener is taken off the controller under the lock it was added with.
 */
class DeferredPlayerAction(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> {
                val controller = (target as PlayerProvider).controller
                synchronized(controller.stateListeners) { controller.stateListeners.remove(argument as ObserveStateCoroutine.StateCallback) }
            }
        }
    }
}
