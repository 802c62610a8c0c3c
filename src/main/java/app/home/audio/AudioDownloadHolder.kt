/*
 * Holds one row of the podcast download list: its view binding plus start and cancel callbacks
 * that take an AudioModel. PodcastListAdapter builds each holder and sets the adapter
 * back-reference right after construction.
 */
package app.home.audio

import androidx.lifecycle.Observer
import base.BaseViewHolder
import app.binding.DownloadCardBinding
import app.callbacks2.MultiLambda
import app.callbacks2.SwitchFunction
import app.network.NetworkStatusLambda
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import kotlin.jvm.internal.FunctionAdapter

class AudioDownloadHolder(
    val binding: DownloadCardBinding,
    val startAudioDownload: (AudioModel) -> Unit,
    val cancelAudioDownload: (AudioModel) -> Unit,
) : BaseViewHolder(binding.root) {
    /**
     * This stays null until PodcastListAdapter.onCreateViewHolder assigns it.
     */
    var adapter: PodcastListAdapter? = null

    /**
     * Adapts a SwitchFunction to a LiveData Observer, and equality goes through the wrapped
     * delegate, so two observers around equal functions compare equal.
     */
    class DownloadStateObserver(val function: SwitchFunction) : Observer<Any>, FunctionAdapter {
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun hashCode(): Int = function.hashCode()

        override fun onChanged(value: Any) {
            function.invoke(value)
        }
    }
}
