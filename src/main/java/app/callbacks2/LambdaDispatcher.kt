/*
 * Single-argument callback that picks one of several UI or view-model actions by caseIndex,
 * casting the receiver and the argument to the types that case needs. The cases pass player state,
 * loaded podcasts, ads and privacy choices on to view-model state or listeners, and they request
 * audios again after an error. Other cases update item bindings. Indices 0, 1, 2, 5, 9, 11, 12 and
 * 13 each have their own branch, and every other index is handled as a download-progress update.
 * The call returns Unit.
 */
package app.callbacks2

import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashTransition
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListState
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailState
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentEvents
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistAction
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistFragment
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.dorravo.service.DorraVoService
import result.Result
import app.binding.ExtendedDownloadBinding
import app.binding.PlayButtonItemBinding
import app.home.audio.send
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import privacy.preferences.PrivacyPreferencesAdapter

class LambdaDispatcher(
    private val receiver: Any,
    private val caseIndex: Int,
) : (Any?) -> Any {
    override fun invoke(arg0: Any?): Any {
        val receiver = receiver
        val data = arg0
        when (caseIndex) {
    0 -> {
        val p = data as OriginalPodcastModel
        val p1 = receiver as MyContentFragment
        // The click is tracked with the podcast title, but the selection event that follows
        // carries only the podcast id.
        p1.viewModel.trackButtonClick("Play podcast", p.title, true)
        p1.viewModel.events.setValue(
           MyContentEvents.PodcastSelected(PodcastEntry.Podcast(p.id))
        )
    }
    1 -> {
        val p = data as SERStateEntity
        val p1 = receiver as PodcastListViewModel2
        // Playing sends a PlayState with true and true, and Paused, Stopped and Error all send a
        // PauseState with false and true. Any other state, such as GeoBlocked, sends nothing
        // because this when has no else branch.
        when (val it = p.statePlayer) {
            is DorraVoStateEntity.Playing ->
                p1.playStateLiveData.send(
                   PodcastListState.PlayState(
                        p.playerItem.itemTitle,
                        true,
                        true
                   )
                )

            is DorraVoStateEntity.Paused ,
            is DorraVoStateEntity.Stopped,
            is DorraVoStateEntity.Error ->
                p1.pauseStateLiveData.send(
                    PodcastListState.PauseState(
                        p.playerItem.itemTitle,
                        false,
                        true)
                )
        }
    }
    2 -> {
        val p = data as OriginalPodcastListState.DataLoaded
        val p1 = receiver as OriginalPodcastViewModel
        // Replaces dataLoaded's current value with the loaded state.
        p1.dataLoaded.value = p
    }
    5 -> {
        val p = data as ErrorEntity
        val p1 = receiver as MyPlaylistViewModel
        val delegate = p1.audiosDelegate
        // After an error, the audios are requested again with an empty list, and the outcome goes
        // back to the delegate's own manageError or manageAudiosSuccess handlers.
        delegate.audioRepository.value.getAudios(
            emptyList(),
            delegate::manageError,
            delegate::manageAudiosSuccess
        )
    }
    9 -> {
        val adId = data as String
        val p1 = receiver as PrivacyPreferencesAdapter
        // The id string is passed to the adapter's listener unchanged.
        p1.listener.invoke(adId)
    }

    11 -> {
        val p = data as AdvertismentEntity
        val p1 = receiver as MiviRaProgramListViewModel
        // The ad is wrapped as a Loaded sticky-ad state before it is posted.
        p1.stickyAdState.postValue(MiviRaProgramListState.StickyAdState.Loaded(p))
    }
    12 -> {
        val p = data as SERStateEntity?
        val p1 = receiver as PlayButtonItemBinding
        // A null state is skipped, so the play button keeps whatever state it last had.
        p?.let { p1.playButton.bindState(it) }
    }
    13 -> {
        val p = data as SERStateEntity
        val p1 = receiver as PodcastDetailViewModel
        p1.serStateLiveData.send(p)
        // Every state is forwarded to serStateLiveData first, and a GeoBlocked state also posts
        // IsGeobloqued(true) to the screen state.
        if (p.statePlayer is DorraVoStateEntity.GeoBlocked) {
            p1.screenLiveData.postValue(PodcastDetailState.IsGeobloqued(true))
        }
    }
    else -> {
        // Any caseIndex without its own branch ends up here, for example 3, 4 or 14.
        val p = data as DownloadProgressEntity
        val p1 = receiver as ExtendedDownloadBinding
        // Branches follow the ordinal of the download status enum
        when (p.status.ordinal) {
            // Ordinals 1 and 8 share one layout: the progress view is shown, and the cover and
            // menu are removed.
            1, 8 -> {
                p1.downloadProgress.visibility = View.VISIBLE
                p1.coverImage.visibility = View.GONE
                p1.menuIcon.visibility = View.GONE
            }
            2 -> {
                // INVISIBLE keeps the progress view's space in the layout, while GONE, used for
                // cover and menu in the first branch, frees it.
                p1.downloadProgress.visibility = View.INVISIBLE
                p1.coverImage.visibility = View.VISIBLE
                p1.menuIcon.visibility = View.VISIBLE
            }
            else -> {
                // Any other ordinal, for example 0, shows the cover but keeps the menu hidden.
                p1.downloadProgress.visibility = View.INVISIBLE
                p1.coverImage.visibility = View.VISIBLE
                p1.menuIcon.visibility = View.GONE
            }
        }
        // This runs after the visibility switch for every status, so the progress view receives
        // the progress and status even when it is invisible.
        p1.downloadProgress.updateState(p.progress, p.status)
    }
}
        // Unit satisfies the non-null Any return type of the function signature.
        return Unit
    }
}
