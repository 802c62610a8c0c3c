/*
 * Routes a single argument to one of several UI or view-model actions, chosen by the integer kind
 * fixed at construction, with target cast to the owner type that branch expects. Branch 0 turns a
 * tapped VideoModel plus the fragment's video list into a player entry and posts it as an event.
 * The other branches forward a list to a function, set play and loader views from player status,
 * clear a video id, copy live and low-delay values from a player snapshot, copy cross-podcast
 * fields, or start audio playback. Each branch casts both the argument and the target without
 * checks, so a kind paired with the wrong objects throws ClassCastException. Kinds not listed do
 * nothing.
 */
package app.callbacks2

import com.nordetor.ser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import android.view.View
import app.functions.CallbackDispatcher
import app.player.model.PlayerSnapshot
import result.Result
import com.nordetor.ser.common.entities.programDetail.CrossPodcastParametersEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.alternative.home.AlternativeHomeActivity
import com.nordetor.ser.presentation.screens.alternative.home.AlternativeHomeModels
import com.nordetor.ser.presentation.screens.download.sizewarning.SizeWarningViewModel
import com.nordetor.ser.presentation.screens.home.HomeEvents
import com.nordetor.ser.presentation.screens.home.HomeViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailFragment
import com.nordetor.ser.presentation.screens.home.seryo.myalerts.MyAlertsViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentEvents
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistFragment
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel
import com.nordetor.ser.presentation.screens.newsdetail.NewsDetailViewModel
import com.nordetor.ser.presentation.screens.player.PlayerState
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeViewModel
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.dorravo.service.DorraVoService
import player.video.VideoPlayerViewEntry

/** Several one-argument callbacks sharing one class; [kind] selects the callback and [target] is its owner. */
class DispatchLambda2(val target: Any?, val kind: Int) : (Any?) -> Unit {

    /**
     * The argument's type depends on kind; each branch casts it to what it needs.
     */
    override fun invoke(versionCode: Any?) {
        when (kind) {
            0 -> {
                val behavior = versionCode as VideoModel
                val fragment = target as MyContentFragment
                val viewModel = fragment.viewModel
                val videos = viewModel.videos
                // With a null video list no play event is posted, but the click tracking after
                // this block still runs.
                if (videos != null) {
                    // The tapped video is rebuilt with the same fields as the list entries because
                    // indexOf compares with equals, so its position is found only if
                    // VideoDomainEntity equality matches on these values.
                    val currentVideo = DetailDomainEntity.VideoDomainEntity(
                        id = behavior.id,
                        title = behavior.title,
                        subTitle = behavior.subtitle,
                        imageUrl = behavior.imageUrl,
                        duration = behavior.duration,
                        url = behavior.url,
                        pbsKey = behavior.pbsKey
                    )
                    val list = ArrayList<DetailDomainEntity.VideoDomainEntity>()
                    for (video in videos) {
                        list.add(
                            DetailDomainEntity.VideoDomainEntity(
                                id = video.id,
                                title = video.title,
                                subTitle = video.subtitle,
                                imageUrl = video.imageUrl,
                                duration = video.duration,
                                url = video.url,
                                pbsKey = video.pbsKey
                            )
                        )
                    }
                    // If the tapped video equals the third of five entries, the start index is 2;
                    // if no entry is equal, indexOf gives -1.
                    val playerViewEntry = VideoPlayerViewEntry(list, list.indexOf(currentVideo), "")
                    val event = MyContentEvents.VideoPlayRequested(playerViewEntry)
                    // Assigning value replaces the current event that observers of events receive.
                    viewModel.events.value = event
                }

                // Runs whether or not a play event was posted.
                fragment.viewModel.trackButtonClick("Play video", behavior.id, true)
            }
            6 -> {
                // The cast checks only that the argument is a List; its element types are not
                // checked before it is passed to the target function.
                val behavior = versionCode as List<*>
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Any?)(behavior)
            }
            8 -> {
                val state = versionCode as AlternativeHomeModels.PlayerStatus
                val activity = target as AlternativeHomeActivity

                // Connecting shows the play icon with the loader visible, Playing shows the pause
                // icon with the loader hidden, and any other state shows the play icon with the
                // loader hidden.
                when (state.playerState) {
                    is DorraVoStateEntity.Connecting -> {
                        activity.binding.playIv.setImageResource(R.drawable.ic_stream_play)
                        activity.binding.loaderPb.visibility = View.VISIBLE
                    }
                    is DorraVoStateEntity.Playing -> {
                        activity.binding.playIv.setImageResource(R.drawable.ic_stream_pause)
                        activity.binding.loaderPb.visibility = View.GONE
                    }
                    else -> {
                        activity.binding.playIv.setImageResource(R.drawable.ic_stream_play)
                        activity.binding.loaderPb.visibility = View.GONE
                    }
                }
            }
            // The argument is ignored here.
            9 -> (target as YoutubeViewModel).videoId = ""
            14 -> {
                val snapshot = versionCode as PlayerSnapshot
                val viewModel = target as CalreRioViewModel

                // Durations below 2 count as live: 0 or 1 sets isLive to true, while 2 or more
                // sets it to false.
                viewModel.isLive = snapshot.playerMetadata.duration < 2L
                // The safe cast yields null when the track list is empty or its first item is not
                // Streaming, and lowDelaySelected then falls back to 0.
                val track = snapshot.trackList.firstOrNull() as? DorraVoItemEntity.Streaming
                viewModel.lowDelaySelected = track?.lowDelaySelected ?: 0
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val entity = versionCode as List<CrossPodcastParametersEntity>

                (target as ProgramDetailViewModel).run {
                    // Only the first element is read, and an empty list throws
                    // IndexOutOfBoundsException here.
                    idCrossPodcast = entity[0].id
                    m2Account = entity[0].m2Account.name
                }
            }
            17 -> {
                val viewModel = (target as SectionDetailFragment).viewModel
                // build receives the incoming entity, and its result is what the audio player
                // plays.
                val audio = DetailDomainEntity.LastProgramDomainEntity.build(
                    versionCode as DetailDomainEntity.LastProgramDomainEntity
                )
                viewModel.audioPlayer.play(audio)
            }
            else -> Unit
        }
    }
}
