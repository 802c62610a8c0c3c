/*
 * Keeps a card row's title, description and binding, plus one playback-position map that every
 * card shares. ObserverAdapter wraps a plain function as an androidx Observer.
 */
package app.home.listeners

import androidx.lifecycle.Observer
import base.BaseViewHolder
import app.binding.AudioCardBinding
import kotlin.jvm.internal.FunctionAdapter

class AudioCardViewHolder(
    val title: String,
    val description: String,
    val binding: AudioCardBinding
) : BaseViewHolder(binding.root) {

    companion object {
        /**
         * All holders share this map for the life of the process, keyed by audio id; a newer
         * position overwrites the older one.
         */
        val progressByAudioId = mutableMapOf<String, Long>()
    }

    class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        /**
         * Two adapters around the same function instance are equal and hash alike, so an observer
         * set or map treats them as one entry.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> &&
                    other is FunctionAdapter &&
                    function == other.getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun onChanged(t: T) {
            function.invoke(t)
        }
    }
}
