/*
 * Supplies lazily evaluated values through one function class, where the id picks a branch and
 * target is cast to that branch's type. Id 0 pauses playback and returns Unit, id 1 wraps the
 * fragment's entry argument in Koin parameters, and any other id returns the podcast detail state.
 */
package app.presentation.adapters

import org.koin.core.parameter.parametersOf
import app.player.PlaybackPauser
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistFragment
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListFragment
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailState
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import mivira.adapters.MiviRaProgramListFragmentArgs

class SwitchFunction0(val target: Any?, val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val fragment: MyPlaylistFragment = this.target as MyPlaylistFragment
                with(PlaybackPauser) { ((fragment.viewModel.playbackPauser as Lazy<*>).value as PlaybackPauser).pausePlayback() }
                return Unit
            }
            1 -> {
                val fragment = this.target as MiviRaProgramListFragment
                return parametersOf((fragment.args.value as MiviRaProgramListFragmentArgs).entryArg)
            }
            else -> {
                val detailState = (this.target as PodcastDetailViewModel)
                val detail = detailState.detailLiveData.value
                // When the LiveData holds no value yet, a freshly built default PodcastDetail is
                // returned instead of null.
                return detail ?: PodcastDetailState.PodcastDetail()
            }
        }
    }
}
