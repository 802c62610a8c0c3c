// Branches of CompositeAction whose kinds nothing in the tree constructs, kept verbatim from the first commit. Kept out of the build (pom: **/*.unbuilt.kt).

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

        /**
         * Kinds 0, 2 and 3 each pass the audio entity to sync on a tracker held by a different
         * view model. Each branch yields Unit.
         */
        0 -> {
            (recv1 as PodcastListViewModel2).analyticsTracker.sync(recv2 as AudioEntity)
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
        /**
         * Kinds 4 and 5 call track on the same kind of tracker: kind 4 passes an event payload and
         * kind 5 an action payload.
         */
        4 -> {
            (recv1 as AnalyticsTracker).track(recv2 as TrackedEvent.Data)
            Unit
        }
        5 -> {
            (recv1 as AnalyticsTracker).track(recv2 as TrackedAction.Data)
            Unit
        }
        else -> {
            // Any other kind treats the first receiver as the unsubscribe screen's binding and the
            // second as its fragment. The message container is hidden, the message text is set
            // from a string resource, and the view model is refreshed last.
            val binding = recv1 as FragmentUnsubscribeBinding
            val fragment = recv2 as UnsubscribeFragment
            binding.messageContainer.visibility = View.GONE
            val string = fragment.resources.getString(2131951788)
            binding.messageText.setText(string)
            fragment.viewModel.refresh()
            Unit
        }
