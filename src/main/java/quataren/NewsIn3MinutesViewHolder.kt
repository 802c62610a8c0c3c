/*
 * Holds the row binding for a news item and wraps a PlayerEventHandler as a LiveData Observer.
 */
package quataren

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.binding.ItemCalreRioNewsBinding
import app.player.PlayerEventHandler
import base.BaseViewHolder
import kotlin.jvm.internal.FunctionAdapter

class NewsIn3MinutesViewHolder(view: ItemCalreRioNewsBinding) :
    BaseViewHolder(view.root as ConstraintLayout) {

    val binding: ItemCalreRioNewsBinding = view

    class ObserverWrapper(val observer: PlayerEventHandler) : Observer<Any?>,
        FunctionAdapter {
        /**
         * Equality and hash code follow the wrapped handler, so two wrappers around equal handlers
         * count as the same observer wherever observers are compared.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return observer == other.getFunctionDelegate()
            }
            return false
        }

        override fun getFunctionDelegate(): Function<*> = observer

        override fun hashCode(): Int {
            return observer.hashCode()
        }

        /**
         * Each changed value goes straight to the handler.
         */
        override fun onChanged(value: Any?) {
            observer.invoke(value)
        }
    }
}
