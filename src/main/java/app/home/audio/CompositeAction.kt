package app.home.audio

import analytics.AnalyticsTracker
import android.view.View
import app.binding.FragmentUnsubscribeBinding
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.UnsubscribeFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel2
import com.nordetor.ser.presentation.screens.newsdetail.NewsDetailViewModel
import events.TrackedAction
import events.TrackedEvent
import listeners.ListenerHost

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
        0 -> {
            (recv1 as PodcastListViewModel2).analyticsTracker.sync(recv2 as AudioEntity)
            Unit
        }
        1 -> {
            val listener = recv2 as ListenerHost.Listener
            // Clear the shared listener only if it is still the one being removed.
            if (kotlin.jvm.internal.r_2.c == listener) {
                kotlin.jvm.internal.r_2.c = null
            }
            Unit
        }
        2 -> {
            (recv1 as MyPlaylistViewModel2).playlistTracker.sync(recv2 as AudioEntity)
            Unit
        }
        3 -> {
            (recv1 as NewsDetailViewModel).appRatingTracker.sync(recv2 as AudioEntity)
            Unit
        }
        4 -> {
            (recv1 as AnalyticsTracker).track(recv2 as TrackedEvent.Data)
            Unit
        }
        5 -> {
            (recv1 as AnalyticsTracker).track(recv2 as TrackedAction.Data)
            Unit
        }
        else -> {
            val binding = recv1 as FragmentUnsubscribeBinding
            val fragment = recv2 as UnsubscribeFragment
            // The message container is hidden before its text is reset and the data is refreshed.
            binding.messageContainer.visibility = View.GONE
            val string = fragment.resources.getString(2131951788)
            binding.messageText.setText(string)
            // The refresh runs last, after the view is reset.
            fragment.viewModel.refresh()
            Unit
        }
    }
}
