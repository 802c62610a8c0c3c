// Branches of MultiLambda whose kinds nothing in the tree constructs (most need classes that exist nowhere). Kept out of the build (pom: **/*.unbuilt.kt).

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

            /**
             * Kind 0 passes the audio entity list to getPodcastsUseCase, with manageError as the
             * error callback and manageVideosSuccess as the success callback.
             */
            0 -> {
                val videos = value as List<AudioEntity>
                val viewModel = (receiver as MyContentViewModel2).viewModel
                viewModel.getPodcastsUseCase.invoke(
                    videos,
                    viewModel::manageError,
                    viewModel::manageVideosSuccess)
            }
            /**
             * Kind 1 requests the alternative signal for the audio model's underlying entity.
             */
            1 -> {
                val audio = value as AudioModel
                val viewModel = (receiver as PodcastListFragment).viewModel
                viewModel.getAlternativeSignalUseCase.invoke(audio.entity)
            }
            /**
             * Kind 2 ignores the value and empties the podcasts list by submitting an empty list.
             */
            2 -> {
                (receiver as OriginalPodcastViewModel).podcastsAdapter.submitList(emptyList())
            }
            /**
             * Kind 3 follows the same path as kind 0, but the view model comes from a
             * VideosFragment receiver.
             */
            3 -> {
                val videos = value as List<AudioEntity>
                val viewModel = (receiver as VideosFragment).viewModel
                viewModel.getPodcastsUseCase.invoke(
                    videos,
                    viewModel::manageError,
                    viewModel::manageVideosSuccess)
            }
            /**
             * Kind 5 keeps only entries whose emissionType matches "alternativa" ignoring case, so
             * "Alternativa" and "ALTERNATIVA" both pass.
             */
            5 -> {
                val manager = receiver as LiveSignalManager
                val alternatives = (value as List<LiveDataEntity>).filter {
                    it.emissionType.equals("alternativa", ignoreCase = true)
                }
                if (alternatives.isEmpty()) {
                    // With no alternatives, only a crash-report log line is written and no
                    // playlists load.
                    manager.crashReport.log("Alternatives")
                } else {
                    // Each alternative gets its own pass. On each pass, the store's playlists are
                    // cleared before that pass's task is launched. The task loads a one-element
                    // list, while the CapturingCallback of kind 2 receives the whole filtered
                    // list.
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
            /**
             * Kind 14 hands the lives to the fragment's adapter together with the currently
             * selected live id.
             */
            14 -> {
                val lives = value as List<LiveDataEntity>
                val fragment = receiver as GrillPageFragment
                submitLives(fragment.livesAdapter, lives, fragment.selectedLiveId)
            }
            else -> {
                // This branch treats the value as an audio domain entity, builds a playable entity
                // from it and plays it through playAudioUseCase.
                val audio = value as DetailDomainEntity.AudioDomainEntity
                val viewModel = (receiver as PodcastDetailFragment).viewModel
                val audioEntity = DetailDomainEntity.AudioDomainEntity.build(audio)
                viewModel.playAudioUseCase.invoke(audioEntity)
            }

            13 -> {
                // Kind 13 handles both sides of the Either. Left clears deviceNotifications, and
                // Right stores the list it carries. Either way, checkAppVersion runs next.
                val either = value as Either<*, *>
                val viewModel = receiver as FakeSplashViewModel
                when (either) {
                    is Either.Left<*> -> {
                        FakeSplashViewModel.log("fold1 not getIsDeviceNotificationsEnabled")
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
            /**
             * Kind 8 replaces the holder's connection with the given one.
             */
            8 -> (receiver as ConnectionHolder).connection = value as Connection
            10 -> {
                val enabled = value as Boolean
                val binding = receiver as PlayerControlsBinding
                // Kind 10 shows the video button only when enabled is true; false sets it to GONE.
                binding.btVideoEnable.visibility = if (!enabled) View.GONE else View.VISIBLE
            }
            /**
             * Kind 12 receives the ad tag result. Both sides load the video at most once, guarded
             * by isFirstAdCall.
             */
            12 -> {
                val result = value as Either<*, *>
                val viewModel = receiver as VideoPlayerViewModel
                val state = viewModel._state
                when (result) {
                    is Either.Left<*> -> {
                        // On Left, the video loads with whatever vastTag is already stored.
                        // isFirstAdCall then blocks any later reload.
                        if (!viewModel.isFirstAdCall) {
                            state.value = VideoPlayerState.LoadVideo(
                                viewModel.getContent().url,
                                viewModel.getContent().image,
                                viewModel.vastTag,
                                false)
                            viewModel.isFirstAdCall = true
                        }
                    }
                    is Either.Right<*> -> {
                        val url = result.value as String
                        val adsConfig = viewModel.adsConfigEntity
                        // Without a PBS key the tag is used unchanged; otherwise the key is added after cust_params.
                        val updatedUrl = (if (adsConfig.pbsKey.isBlank()) url else null)
                            ?: Uri.parse(url).let { uri ->
                                val queryParams = uri.queryParameterNames
                                    .filter { param -> param != "cust_params" }
                                    .map { param -> "$param=${uri.getQueryParameter(param)}" }
                                    .toMutableList()
                                // Only a tag that has cust_params receives the key. For example,
                                // with pbsKey k, the query sz=1&cust_params=c becomes
                                // sz=1&cust_params=c&pbskey=k. Without cust_params, the key is
                                // dropped entirely.
                                val customParams = uri.getQueryParameter("cust_params")
                                if (customParams != null) {
                                    queryParams.add("cust_params=$customParams&pbskey=${adsConfig.pbsKey}")
                                }
                                // Rebuilds the URL by discarding the old query, keeping the path
                                // and setting the joined parameters as the new query.
                                uri.buildUpon()
                                    .clearQuery()
                                    .encodedPath(uri.path)
                                    .encodedQuery(queryParams.joinToString(separator = "&"))
                                    .build()
                                    .toString()
                            }
                        // The updated tag is stored even when the video has already loaded, so it
                        // is kept for any later use of vastTag.
                        viewModel.vastTag = updatedUrl
                        if (!viewModel.isFirstAdCall) {
                            state.value = VideoPlayerState.LoadVideo(
                                viewModel.getContent().url,
                                viewModel.getContent().image,
                                viewModel.vastTag,
                                false)
                            viewModel.isFirstAdCall = true
                        }
                    }
                }
            }
            /**
             * Kind 16 posts the advertisement as a sticky ad state.
             */
            16 -> (receiver as MiviRaProgramListViewModel).state.postValue(
                MiviRaProgramListState.StickyAdState(value as AdvertismentEntity))
            /**
             * Kind 7 asserts that the state is non-null; a null value throws NullPointerException
             * before renderState runs.
             */
            7 -> {
                val state = value as BaseState?
                (receiver as BaseActivity).renderState(state!!)
            }
