// Branches of NetworkStatusLambda whose kinds nothing in the tree constructs, kept verbatim from the first commit. Kept out of the build (pom: **/*.unbuilt.kt).

package app.network

import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.home.mivira.PodcastProgramListViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionsFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoListFragment
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeState
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeViewModel
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import com.nordetor.serdata.entities.player.state.SERStateEntity
import app.binding.MyPlaylistAudioItemBinding
import domain.OnboardingViewModel
import domain.PackageFragmentList
import app.radio.FavouritesViewModel
import repository.PodcastRepository
import usecases.ObserveProgramDetailAdsUseCase
import usecases.SubscriptionManager

            /**
             * Kind 1: o is an AudioModel and owner a PodcastListFragment. The model's audio goes
             * to the use case held in the fragment's view model. Each branch here returns Unit
             * after its side effect.
             */
            1 -> {
                val model = o as AudioModel
                val fragment = owner as PodcastListFragment
                val viewModel = fragment.viewModel
                // audioQueueHolder.value is read and cast at call time, so the holder must already
                // hold an OnboardingViewModel or the cast throws.
                val useCase = viewModel.audioQueueHolder.value as OnboardingViewModel
                useCase.execute(model.audio)
                return Unit
            }
            /**
             * Kind 2: o is the DataLoaded state and owner a SectionsFragment. The state is stored
             * unchanged in sectionsLiveData through value.
             */
            2 -> {
                val loaded = o as SectionListState.DataLoaded
                val fragment = owner as SectionsFragment
                fragment.sectionsLiveData.value = loaded
                return Unit
            }
            /**
             * Kind 3: owner is a VideoListFragment. Its view model's repositoryLazy supplies the
             * PodcastRepository, and the same view model receives both outcomes.
             */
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
            /**
             * Kind 7: owner is an OfflineModeViewModel, and each call pushes a freshly built
             * Offline state to its events.
             */
            7 -> {
                val entity = o as SERStateEntity
                val viewModel = owner as OfflineModeViewModel
                val events = viewModel.events
                events.value = OfflineModeState.Offline()
                return Unit
            }
            /**
             * Kind 11: o is a Long, passed unchanged to the PackageFragmentList taken from the
             * FakeSplashViewModel's playerLazy.
             */
            11 -> {
                val longValue = o as Long
                val viewModel = owner as FakeSplashViewModel
                val useCase = viewModel.playerLazy.value as PackageFragmentList
                useCase.execute(longValue)
                return Unit
            }
            /**
             * Kind 13: owner is a SubscriptionManager and o a ProducerScope, which is stored on
             * the manager as it is.
             */
            13 -> {
                val scope = o as ProducerScope<Any?>
                val manager = owner as SubscriptionManager
                // Replaces any scope stored earlier on the manager.
                manager.scope = scope
                return Unit
            }

            /**
             * Kind 6: owner is a FavouritesViewModel. The fixed text Alternatives goes to
             * alternativesLiveData through postValue rather than value.
             */
            6 -> {
                val entity = o as ErrorEntity
                val viewModel = owner as FavouritesViewModel
                viewModel.alternativesLiveData.postValue("Alternatives")
                return Unit
            }
            /**
             * Kind 10: o is a list passed to logEvent with the view model's currentId and an empty
             * string as the middle argument.
             */
            10 -> {
                val list = o as List<*>
                val viewModel = owner as PlayerViewModel
                viewModel.logEvent(viewModel.currentId, "", list)
                return Unit
            }
