package app.network

import android.util.Log
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.common.entities.notifications.StationNotificationEntity
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListState
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailState
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionsFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoListFragment
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel2
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeState
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeViewModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch.RadioStationSearchViewModel
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.serdata.entities.network.NetworkStatus
import com.nordetor.dorravo.entities.state.SERStateEntity
import app.binding.MyPlaylistAudioItemBinding
import domain.OnboardingViewModel
import domain.PackageFragmentList
import app.radio.FavouritesViewModel
import kotlinx.coroutines.channels.ProducerScope
import repository.PlaylistRepository
import repository.PodcastRepository
import result.Result
import usecases.ObserveProgramDetailAdsUseCase
import usecases.SubscriptionManager

// Single-argument callback whose behaviour is selected by [kind]; [owner] is the captured receiver.
class NetworkStatusLambda(
    val owner: Any,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Every branch casts o and owner to the types its kind expects, so a mismatch throws
     * ClassCastException. All numbered kinds return Unit, and only the fallback returns a string.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val status = o as NetworkStatus
                val scope = owner as ProducerScope<NetworkStatus>
                Log.d("NetworkStatusHandler", "onLost current $status")
                // trySend never suspends, so it can run on the connectivity callback thread. If
                // the send fails because the channel is closed or full, the status is dropped.
                val failed = scope.trySend(status).isFailure
                return Unit
            }
            1 -> {
                val model = o as AudioModel
                val fragment = owner as PodcastListFragment
                val viewModel = fragment.viewModel
                val useCase = viewModel.audioQueueHolder.value as OnboardingViewModel
                useCase.execute(model.audio)
                return Unit
            }
            2 -> {
                val loaded = o as SectionListState.DataLoaded
                val fragment = owner as SectionsFragment
                fragment.sectionsLiveData.value = loaded
                return Unit
            }
            3 -> {
                val entity = o as ErrorEntity
                val fragment = owner as VideoListFragment
                val adsLoadNavEvent = fragment.viewModel
                val repository = adsLoadNavEvent.repositoryLazy.value as PodcastRepository
                // The reload is started with an empty list, and the outcome goes to manageError or
                // manageVideosSuccess.
                repository.execute(emptyList(), adsLoadNavEvent::manageError, adsLoadNavEvent::manageVideosSuccess)
                return Unit
            }
            4 -> {
                val list = o as List<*>
                val playlist = owner as MyPlaylistViewModel2
                val playlistViewModel = playlist.playlistViewModel
                val repository = playlistViewModel.repositoryLazy.value as PlaylistRepository
                repository.execute(list, playlistViewModel::manageError, playlistViewModel::manageAudiosSuccess)
                return Unit
            }
            5 -> {
                val entity = o as DownloadProgressEntity
                val binding = owner as MyPlaylistAudioItemBinding
                val status = entity.status
                // With ordinal + 1, the first status constant maps to 1. Only that status changes
                // the button image, the next eight are ignored, and any later constant throws
                // NoWhenBranchMatchedException.
                when (status.ordinal + 1) {
                    1 -> binding.playButton.setImageResource(2131231128)
                    2, 3, 4, 5, 6, 7, 8, 9 -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            6 -> {
                val entity = o as ErrorEntity
                val viewModel = owner as FavouritesViewModel
                viewModel.alternativesLiveData.postValue("Alternatives")
                return Unit
            }
            7 -> {
                val entity = o as SERStateEntity
                val viewModel = owner as OfflineModeViewModel
                val events = viewModel.events
                events.value = OfflineModeState.Offline()
                return Unit
            }
            8 -> {
                val result = o as Result<Any?>
                val viewModel = owner as RadioStationSearchViewModel
                // An error replaces the names with a new empty list. A success appends to the
                // current list, and any other Result subtype throws.
                if (result is Result.ErrorState) {
                    viewModel.stationNames = ArrayList()
                } else if (result !is Result.SuccessState) {
                    throw NoWhenBranchMatchedException()
                } else {
                    val entities = result.data as List<StationNotificationEntity>
                    for (entity in entities) {
                        // Ids are appended without clearing, so repeated successes build up
                        // entries, duplicates included.
                        viewModel.stationNames.add(entity.notification.id)
                    }
                }
                return Unit
            }
            9 -> {
                val list = o as List<*>
                // The owner must itself be a single-argument callback, and it gets the list
                // unchanged.
                val idList = owner as (Any?) -> Any?
                idList.invoke(list)
                return Unit
            }
            10 -> {
                val list = o as List<*>
                val viewModel = owner as PlayerViewModel
                viewModel.logEvent(viewModel.currentId, "", list)
                return Unit
            }
            11 -> {
                val longValue = o as Long
                val viewModel = owner as FakeSplashViewModel
                val useCase = viewModel.playerLazy.value as PackageFragmentList
                useCase.execute(longValue)
                return Unit
            }
            12 -> {
                val scope = o as ProducerScope<Any?>
                val useCase = owner as ObserveProgramDetailAdsUseCase
                // Replaces any scope stored earlier on the use case.
                useCase.scope = scope
                return Unit
            }
            13 -> {
                val scope = o as ProducerScope<Any?>
                val manager = owner as SubscriptionManager
                // Replaces any scope stored earlier on the manager.
                manager.scope = scope
                return Unit
            }
            14 -> {
                val list = o as List<*>
                val viewModel = owner as MiviRaProgramListViewModel
                val programState = viewModel.programState
                programState.postValue(MiviRaProgramListState.ProgramState.Loaded(list as List<ProgramEntity>))
                return Unit
            }
            15 -> {
                val list = o as List<*>
                val viewModel = owner as PodcastDetailViewModel
                // True when the list holds the podcast id. For example, list [a, b] with podcastId
                // b gives true, and that flag is posted as the favourite state.
                viewModel.isFirstLoad = list.contains(viewModel.podcastId)
                val favorite = viewModel.isFirstLoad
                viewModel.isFavoriteLiveData.postValue(PodcastDetailState.IsFavorite(favorite))
                return Unit
            }
            else -> return if (o === (owner as AbstractCollection<*>)) "(this Collection)" else o.toString()
        }
    }
}
