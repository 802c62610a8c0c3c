// Branches of MultiLambda whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.callbacks2

import app.base.launchTask
import app.callbacks.CapturingCallback
import app.grill.submitLives
import app.radio.LiveSignalManager
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillPageFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideosFragment
import app.databinding.PlayerControlsBinding
import app.functional.Either
import app.network.ConnectionHolder
import app.transport.Connection
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerState
import com.nordetor.serdata.entities.player.state.SERStateEntity

            0 -> {
                val videos = value as List<AudioEntity>
                val viewModel = (receiver as MyContentViewModel2).viewModel
                viewModel.getPodcastsUseCase.invoke(
                    videos,
                    viewModel::manageError,
                    viewModel::manageVideosSuccess)
            }
            1 -> {
                val audio = value as AudioModel
                val viewModel = (receiver as PodcastListFragment).viewModel
                viewModel.getAlternativeSignalUseCase.invoke(audio.entity)
            }
            2 -> {
                (receiver as OriginalPodcastViewModel).podcastsAdapter.submitList(emptyList())
            }
            3 -> {
                val videos = value as List<AudioEntity>
                val viewModel = (receiver as VideosFragment).viewModel
                viewModel.getPodcastsUseCase.invoke(
                    videos,
                    viewModel::manageError,
                    viewModel::manageVideosSuccess)
            }
            5 -> {
                val manager = receiver as LiveSignalManager
                // The emission type is matched case-insensitively.
                val alternatives = (value as List<LiveDataEntity>).filter {
                    it.emissionType.equals("alternativa", ignoreCase = true)
                }
                // With no alternative signals, nothing is loaded and only a log entry is written.
                if (alternatives.isEmpty()) {
                    manager.crashReport.log("Alternatives")
                } else {
                    // Each alternative gets its own single-entity load. The shared playlists are
                    // cleared before each load starts, while the callback captures the whole
                    // filtered list.
                    for (entity in alternatives) {
                        val store = manager.liveDataStore
                        val lives = listOf(entity)
                        val onLoaded = CapturingCallback(2, manager, alternatives)
                        store.playlists.clear()
                        store.launchTask {
                            store.loadPlaylists(lives, onLoaded)
                        }
                    }
                }
            }
            14 -> {
                val lives = value as List<LiveDataEntity>
                val fragment = receiver as GrillPageFragment
                submitLives(fragment.livesAdapter, lives, fragment.selectedLiveId)
            }
            else -> {
                val audio = value as DetailDomainEntity.AudioDomainEntity
                val viewModel = (receiver as PodcastDetailFragment).viewModel
                // A new entity is built from the incoming one before it is passed to playback.
                val audioEntity = DetailDomainEntity.AudioDomainEntity.build(audio)
                viewModel.playAudioUseCase.invoke(audioEntity)
            }

            13 -> {
                val either = value as Either<*, *>
                val viewModel = receiver as FakeSplashViewModel
                when (either) {
                    is Either.Left<*> -> {
                        FakeSplashViewModel.log("fold1 not getIsDeviceNotificationsEnabled")
                        // On failure the notification list is cleared to null. Both outcomes go on
                        // to checkAppVersion, so startup continues either way.
                        viewModel.deviceNotifications = null
                        viewModel.checkAppVersion()
                    }
                    is Either.Right<*> -> {
                        val notifications = either.value as List<*>
                        FakeSplashViewModel.log("fold2 not getIsDeviceNotificationsEnabled")
                        viewModel.deviceNotifications = notifications
                        viewModel.checkAppVersion()
                    }
                }
            }
