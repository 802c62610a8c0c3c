package app.callbacks2

import org.koin.core.parameter.parametersOf
import base.HostActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentFragment
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastEntry
import com.nordetor.ser.presentation.screens.player.PlayerFragment
import com.nordetor.ser.presentation.screens.player.PlayerView
import com.nordetor.ser.presentation.screens.register.RegisterState
import com.nordetor.ser.presentation.screens.register.RegisterViewModel2
import app.player.PlaybackPauser
import com.nordetor.ads.StickyAdView

/**
 * Single [Function0] implementation whose behaviour is selected by [type],
 * acting on [owner].
 */
class DispatchLambda(val owner: Any, val type: Int) : Function0<Any?> {

    /**
     * The cast in each branch must match the owner passed with that type, or it throws
     * ClassCastException. The result is Unit for type 0 and the branch's value otherwise.
     */
    override fun invoke(): Any? {
        return when (this.type) {
            0 -> {
                val fragment = this.owner as MyContentFragment
                with(PlaybackPauser) { fragment.viewModel.pausePlayer.value.pausePlayback() }
                fragment.viewModel.trackButtonClick("Pause audio", "Pause audio", true)
                Unit
            }
            1 -> StickyAdView.initialValue(this.owner as StickyAdView)
            3 -> {
                val view = this.owner as PlayerView
                val context = view.context
                // Only a HostActivity is searched. Any other context leaves activity null, so a
                // new PlayerFragment is returned.
                val activity: FragmentActivity? = if (context is HostActivity) context else null
                // Reuse the player fragment already attached to the host activity, if any
                val existing: Fragment? = activity?.supportFragmentManager?.findFragmentByTag("max_player_fragment")
                existing ?: PlayerFragment()
            }
            else -> {
                val fragment = this.owner as PodcastDetailFragment
                val entry = fragment.navArgs.entry
                // Only a Podcast entry carries the title and id needed below. Any other entry
                // throws NoWhenBranchMatchedException rather than returning null.
                if (entry !is PodcastEntry.Podcast) {
                    throw NoWhenBranchMatchedException()
                }
                val podcastId = entry.podcastId
                parametersOf(entry.title, podcastId)
            }
        }
    }
}
