package app.home.audio

import app.player2.TritonCallbacks
import app.player2.TritonTodCollector.TritonAdCallback

/**
 * Supplier with two captured values; [caseIndex] selects the work done with [recv1] and [recv2].
 */
class CompositeAction(
    val caseIndex: Int,
    val recv1: Any?,
    val recv2: Any?,
) : () -> Any? {
    /**
     * Each case casts recv1 and recv2 to its own types. A wrong pairing throws ClassCastException.
     */
    override fun invoke(): Any? = when (caseIndex) {
        1 -> {
            val listener = recv2 as TritonAdCallback
            // Clear the shared listener only if it is still the one being removed.
            if (TritonCallbacks.ad == listener) {
                TritonCallbacks.ad = null
            }
            Unit
        }
        else -> Unit
    }
}
