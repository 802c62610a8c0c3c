// Branches of DispatchLambda2 whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.callbacks2

import app.callbacks.CallbackLambda
import app.dvr.DvrTimerBlock
import app.player.model.PlayerSnapshot
import app.playlist.ui.PodcastMapper
import app.profile.ProfileStoreRepository
import app.profile.ProfileStoreRepository2
import app.size.GetSizeWithUnitsInvoke
import app.result.Result
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.serdata.entities.player.DorraVoItemEntity
import com.nordetor.serdata.entities.player.state.DorraVoStateEntity
import com.nordetor.serdata.entities.player.state.SERStateEntity
import kotlinx.coroutines.Dispatchers

            1 -> {
                // Kind 1 passes bound references to the loader's own manageError and
                // manageSectionsSuccess, so both outcomes return to the same loader instance.
                val sectionsLoader = (target as MyContentViewModel).sectionsLoader
                sectionsLoader.getMySectionsUseCase.execute(
                    vg.t_2.a,
                    sectionsLoader::manageError,
                    sectionsLoader::manageSectionsSuccess
                )
            }
            2 -> {
                // Kind 2 follows the same pattern as kind 1, but for programs and the programs
                // loader.
                val programsLoader = (target as ProgramListViewModel).programsLoader
                programsLoader.getMyProgramsUseCase.execute(
                    vg.t_2.a,
                    programsLoader::manageError,
                    programsLoader::manageProgramsSuccess
                )
            }
            /**
             * Kind 3 plays the whole playlist, starting at the tapped item. For example, with
             * audios [A, B, C] and versionCode B, the position is 1 and a queue of three podcasts
             * is played. If audios is null, nothing happens. An item missing from the list gives
             * position -1, which goes to playQueue unchanged.
             */
            3 -> {
                val behavior = versionCode as MyPlaylistAudioModel
                val viewModel = (target as MyPlaylistFragment).viewModel
                val audios = viewModel.audios
                if (audios != null) {
                    val position = audios.indexOf(behavior)
                    val podcasts = audios.map { PodcastMapper.toPodcast(it) }
                    viewModel.podcastPlayer.playQueue(podcasts, position)
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val behavior = versionCode as List<String>
                val viewModel = target as NewsDetailViewModel
                // If the pending id is now in the list, the message says the item was added. If
                // the list lacks it but an id was pending, the message says it was removed. With
                // no pending id, no message is shown.
                if (viewModel.pendingAudioId in behavior) {
                    viewModel.snackbar.showSuccess(R.string.favourite_added)
                } else if (viewModel.pendingAudioId != null) {
                    viewModel.snackbar.showError(R.string.favourite_removed)
                }
                // The pending id is cleared before the list is stored, so a later list update with
                // the same contents shows no second message.
                viewModel.pendingAudioId = null
                viewModel.audios = behavior
            }
            5 -> {
                val behavior = versionCode as Boolean
                val service = target as DorraVoService
                // stopPlayback runs only when the value is true and skipStop is unset. Either way,
                // skipStop is reset afterwards, so it suppresses one call at most. For example,
                // skipStop=true with value true gives no stop and leaves skipStop false.
                if (!service.skipStop && behavior) {
                    service.stopPlayback()
                    service.stateHolder.stopRequested.i(false)
                }
                service.skipStop = false
            }
            7 -> {
                val snapshot = versionCode as PlayerSnapshot
                val viewModel = target as PlayerViewModel

                // An item whose duration is an empty string counts as live. This flag is read
                // again below when the player info is built.
                viewModel.isLive = snapshot.playerItem.itemDuration == ""
                viewModel.itemId = snapshot.playerItem.itemId
                viewModel.itemProgramId = snapshot.playerItem.itemProgramId
                viewModel.sectionId = snapshot.playerItem.sectionId
                // Each time kind 7 runs, it adds a DispatchLambda with kind 8 and a CallbackLambda
                // with kind 10, both bound to the same view model.
                viewModel.playerListeners.addListener(DispatchLambda(viewModel, 8))
                viewModel.playerListeners.addErrorListener(CallbackLambda(viewModel, 10))
                // The alarm state is true when the DAO counts at least one row. For example, a
                // count of 0 gives AlarmState(false).
                val hasAlarms = viewModel.alarmsUseCase.repository.dao.count() > 0
                viewModel.alarmState.value = PlayerState.AlarmState(hasAlarms)
                // Playback speed is reset to 1.0 each time a new snapshot arrives.
                viewModel.speedState.value = PlayerState.SpeedState(1.0f)

                val title = snapshot.playerMetadata.title
                val artist = snapshot.playerMetadata.artist
                val album = snapshot.playerMetadata.album
                val coverUrl = snapshot.playerMetadata.coverUrl
                val duration = snapshot.playerMetadata.duration.toString()
                val isLive = viewModel.isLive
                val sectionId = snapshot.playerMetadata.sectionId
                val programId = snapshot.playerMetadata.programId
                // hasLowDelay comes from the view model's current item, not from the snapshot. It
                // is false unless that item is a Streaming item.
                val streaming = viewModel.currentItem as? DorraVoItemEntity.Streaming
                val hasLowDelay = streaming?.hasLowDelay ?: false
                viewModel.playerInfo.setValue(
                    PlayerState.SetPlayerInfo(
                        title, artist, album, coverUrl, isLive, duration, sectionId, programId, hasLowDelay
                    )
                )

                viewModel.trackList = snapshot.trackList
                // Both branches build the track list the same way and differ only in the last
                // flag: false for a podcast, true for streaming. Any other item type leaves
                // trackListState unchanged.
                when (snapshot.playerItem) {
                    is DorraVoItemEntity.Podcast -> {
                        val trackDuration = snapshot.playerMetadata.duration.toString()
                        val tracks = PlayerViewModel.buildTrackList("disable", snapshot.playerItem, snapshot.trackList)
                        val lowDelaySel = snapshot.playerItem.lowDelaySel
                        viewModel.trackListState.value = PlayerState.SetTrackList(lowDelaySel, trackDuration, tracks, false)
                    }
                    is DorraVoItemEntity.Streaming -> {
                        val trackDuration = snapshot.playerMetadata.duration.toString()
                        val tracks = PlayerViewModel.buildTrackList("disable", snapshot.playerItem, snapshot.trackList)
                        val lowDelaySel = snapshot.playerItem.lowDelaySel
                        viewModel.trackListState.value = PlayerState.SetTrackList(lowDelaySel, trackDuration, tracks, true)
                    }
                }
            }
            10 -> {
                // Kind 10 needs a Long size. The result goes to a CallbackDispatcher with kind 12
                // on the same view model, and the use-case block is handed Dispatchers.Default.
                val size = versionCode as Long
                val viewModel = target as SizeWarningViewModel
                val useCase = viewModel.getSizeWithUnitsUseCase
                val callback = CallbackDispatcher(viewModel, 12)
                R9.a_2.a(useCase, Dispatchers.Default, GetSizeWithUnitsInvoke(useCase, size, callback, null), 2)
            }
            11 -> {
                // Kinds 11 and 12 do the same thing: each stores its argument as collectorScope on
                // its own repository class.
                val p1 = versionCode as ei.s

                with(target as ProfileStoreRepository) {
                    collectorScope = p1
                }
            }
            12 -> {
                val p1 = versionCode as ei.s

                with(target as ProfileStoreRepository2) {
                    collectorScope = p1
                }
            }
            13 -> {
                val statusEntity = versionCode as SERStateEntity
                val viewModel = target as HomeViewModel

                // The spinner is shown before the player state is checked, so every state shows
                // it.
                viewModel.events.value = HomeEvents.ShowSpinner(show = true)

                val playerItem = statusEntity.playerItem
                // Only a streaming item that is connecting starts a timer. Its window comes from
                // the "start" and "end" extras, and a missing key gives 0. For example, extras
                // {"start": "1000"} give startMs 1000 and endMs 0. A non-numeric value makes
                // toLong throw NumberFormatException.
                if (playerItem is DorraVoItemEntity.Streaming && statusEntity.statePlayer is DorraVoStateEntity.Connecting) {
                    val startMs = playerItem.extras["start"]?.toLong() ?: 0L
                    val endMs = playerItem.extras["end"]?.toLong() ?: 0L
                    val timer = viewModel.startDvrTimerUseCase.timer
                    // Restart the timer job for the new streaming window
                    timer.job?.f(null)
                    // The new job replaces the old reference on the same timer object.
                    timer.job = sg.c_2.v(timer, null, DvrTimerBlock(timer, startMs, endMs, null), 3)
                } else if (statusEntity.statePlayer is DorraVoStateEntity.Connecting) {
                    // A connecting item that is not streaming calls f(null) on the stop-timer job.
                    // States other than Connecting leave both timers alone.
                    viewModel.stopDvrTimerUseCase.timer.job?.f(null)
                }
            }
            15 -> {
                val viewModel = (target as ProgramDetailFragment).viewModel
                // The argument is passed through build before it is played, rather than played as
                // is.
                val audio = DetailDomainEntity.AudioDomainEntity.build(
                    versionCode as DetailDomainEntity.AudioDomainEntity
                )
                viewModel.audioPlayer.play(audio)
            }
            else -> {
                // The else branch takes every kind not listed above and needs a Result. An Error
                // sets alerts to null and a Success stores its data. Both then call updateAlerts,
                // so the view refreshes whatever the outcome.
                @Suppress("UNCHECKED_CAST")
                val behavior = versionCode as Result<List<Int>>
                val viewModel = target as MyAlertsViewModel

                when (behavior) {
                    is Result.Error -> {
                        viewModel.alerts = null
                        viewModel.updateAlerts()
                    }
                    is Result.Success -> {
                        viewModel.alerts = behavior.data
                        viewModel.updateAlerts()
                    }
                }
            }
