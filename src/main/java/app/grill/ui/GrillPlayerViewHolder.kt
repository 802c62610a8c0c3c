/*
 * Keeps a player row's binding together with the player-state LiveData it exposes. It also turns a
 * GrillStateCallback into a LiveData Observer that passes every changed value straight to the
 * callback.
 */
package app.grill.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.binding.GrillPlayerBinding
import base.BaseViewHolder
import kotlin.jvm.internal.FunctionAdapter
import observers.GrillStateCallback

class GrillPlayerViewHolder(
    val binding: GrillPlayerBinding,
    val playerStateLD: LiveData<*>
) : BaseViewHolder(binding.root) {

    /** The adapter's name for the state it observes. */
    val playerState get() = playerStateLD

    // Forwards LiveData changes to the wrapped state callback
    class LiveDataObserverAdapter(
        val function: GrillStateCallback
    ) : Observer<Any?>, FunctionAdapter {

        /**
         * Equality and hash come from the wrapped callback, so two separate adapter objects around
         * the same callback compare equal.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                function == other.getFunctionDelegate()
            } else {
                false
            }
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }
    }
}
