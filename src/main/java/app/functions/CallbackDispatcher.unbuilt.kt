// Branches of CallbackDispatcher whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.functions

import app.calrerio.ScrollRequest
import app.download.DownloadProgressObserver
import app.login.LoginResult
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentEvent
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.MyAudiosViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.MyProgramsViewModel
import com.nordetor.ser.presentation.screens.news.NewsViewModel
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubePlayerViewModel
import com.nordetor.serdata.entities.player.DorraVoItemEntity
import com.nordetor.serdata.entities.player.state.DorraVoStateEntity
import com.nordetor.serdata.entities.player.state.SERStateEntity

            /**
             * Branch 0 receives the builder as p1 and sets four of its flags to true. It then
             * fills a fresh module builder: first the fixed contextual entries, then the owner's
             * own module. It ends by assigning the builder a value made from what the module
             * builder collected.
             */
            0 -> {
                val builder = p1 as si.e_2
                builder.i = true
                builder.c = true
                builder.a = true
                builder.h = true

                // Contextual serializers, followed by the owner's own module
                val moduleBuilder = ui.d_2()
                // The owner (target) is used twice here: it is handed to the first contextual
                // entry, and its module is applied below. The owner's module runs only after the
                // five fixed registrations, on the same module builder.
                val owner = target as B2.j_2
                moduleBuilder.a(B2.K_2::class, B2.L_2(owner))
                moduleBuilder.a(Throwable::class, B2.o0_2.a)
                moduleBuilder.a(Long::class, B2.D_2.a)
                moduleBuilder.b(Flow::class, B2.h(0))
                moduleBuilder.b(fi.A_2::class, B2.i_2(0))
                val module = owner.b
                module.a(moduleBuilder)
                // The module builder's five collected values are passed in this order. They are
                // read only after the owner's module has added its entries, so those entries are
                // included.
                builder.j = ui.b_2(
                    moduleBuilder.a,
                    moduleBuilder.b,
                    moduleBuilder.c,
                    moduleBuilder.d,
                    moduleBuilder.e
                )
            }

            /**
             * Branch 1 handles a tapped section. It first sends an OpenProgram event for the
             * section's id. Then it records the click, using the hub-programs label and the
             * section's name.
             */
            1 -> {
                val section = p1 as SectionModel
                val fragment = target as MyContentFragment
                // LiveData.setValue delivers the value at once and must be called on the main
                // thread.
                fragment.getViewModel().events.setValue(
                    MyContentEvent.OpenProgram(ProgramEntry.Program(section.id))
                )
                val viewModel: MyContentViewModel = fragment.getViewModel()
                val string = fragment.resources.getString(R.string.hub_programs_info)
                viewModel.trackButtonClick(string, section.name, true)
            }

            /**
             * Branch 2 passes the received section list to the sections use case. The loader's own
             * error and success handlers are passed as method references, so results come back to
             * that same loader.
             */
            2 -> {
                val sections = p1 as List<*>
                val sectionsLoader = (target as MyContentViewModel).sectionsLoader
                sectionsLoader.getSectionsUseCase.value.execute(
                    sections,
                    sectionsLoader::manageError,
                    sectionsLoader::manageSectionsSuccess
                )
            }

            /**
             * Branch 3 only casts p1 to ErrorEntity and does not use it. The audios use case still
             * runs, with an empty list, and reports to the loader's error and success handlers.
             */
            3 -> {
                p1 as ErrorEntity
                val audiosLoader = (target as MyAudiosViewModel).audiosLoader
                audiosLoader.getAudiosUseCase.value.execute(
                    emptyList(),
                    audiosLoader::manageError,
                    audiosLoader::manageAudiosSuccess
                )
            }

            /**
             * Branch 4 follows the same pattern as branch 2, this time for the programs list and
             * the programs loader.
             */
            4 -> {
                val programs = p1 as List<*>
                val programsLoader = (target as MyProgramsViewModel).programsLoader
                programsLoader.getProgramsUseCase.value.execute(
                    programs,
                    programsLoader::manageError,
                    programsLoader::manageProgramsSuccess
                )
            }

            /**
             * Branch 8 stores playerState before it launches the handler. As a result,
             * onPlayerStateChanged runs on the Default dispatcher with the field already updated.
             */
            8 -> {
                val newsViewModel = target as NewsViewModel
                val sERStateEntity = p1 as SERStateEntity
                newsViewModel.playerState = sERStateEntity
                newsViewModel.viewModelScope.launch(Dispatchers.Default) {
                    newsViewModel.onPlayerStateChanged(sERStateEntity)
                }
            }

            /**
             * Branch 10 turns a player state into the player view model's LiveData updates. The
             * raw state and currentPlayerState are always updated. After that, the case of
             * statePlayer decides which of the playing, pause or connecting states is set. A
             * statePlayer of any other kind sets nothing more.
             */
            10 -> {
                p1 as SERStateEntity
                val fVar = target as PlayerViewModel
                // postValue can be called from any thread and delivers later. The setValue calls
                // below deliver at once.
                fVar.serState.postValue(p1)
                fVar.currentPlayerState = p1.statePlayer
                val dorraVoStateEntity = p1.statePlayer
                if (dorraVoStateEntity is DorraVoStateEntity.Playing) {
                    fVar.playState.setValue(
                        PlayerState.PlayState(
                            p1.statePlayer.statePosition,
                            PlayerViewModel.buildPlayerItems("playing", p1.playerItem, p1.trackList)
                        )
                    )
                } else {
                    // Paused and Error both end in the pause state.
                    if (dorraVoStateEntity is DorraVoStateEntity.Paused || dorraVoStateEntity is DorraVoStateEntity.Error) {
                        fVar.pauseState.setValue(
                            PlayerState.PauseState(PlayerViewModel.buildPlayerItems("paused", p1.playerItem, p1.trackList))
                        )
                    } else if (dorraVoStateEntity is DorraVoStateEntity.Stopped) {
                        val itemId = vg.r_2.m0(fVar.podcasts).itemId
                        // The last-podcast check runs only while lastPodcastHandled is false and
                        // the item's id matches the current item. A missing current item or
                        // duration counts as 0 ms. Example: with a duration of 1800, a
                        // statePosition of 1800 reports the podcast as played, but 1799 does not.
                        if (itemId == fVar.currentItem?.itemId && !fVar.lastPodcastHandled) {
                            val statePosition = p1.statePlayer.statePosition
                            val duration = fVar.currentItem?.itemDuration?.toLong() ?: 0L
                            if (statePosition >= duration) {
                                fVar.lastPodcastPlayed.value = PlayerState.LastPodcastPlayedState(fVar.currentItem)
                            }
                        }
                        // Stopped always ends in the pause state, whether or not the last podcast
                        // was reported.
                        fVar.pauseState.setValue(
                            PlayerState.PauseState(PlayerViewModel.buildPlayerItems("paused", p1.playerItem, p1.trackList))
                        )
                    } else if (dorraVoStateEntity is DorraVoStateEntity.Connecting) {
                        // Connecting does more than set the connecting state. It also updates the
                        // participate flag and live progress, and it can reset the current item
                        // and the track list.
                        fVar.connectingState.setValue(
                            PlayerState.ConnectingState(
                                PlayerViewModel.buildPlayerItems(
                                    "connecting",
                                    p1.playerItem,
                                    p1.trackList
                                )
                            )
                        )
                        val item = p1.playerItem
                        // The participate flag is true only when the item's mail and phone are
                        // both empty.
                        fVar.showParticipate.setValue(
                            PlayerState.ShowParticipeState(item.itemMail == "" && item.itemPhone == "")
                        )
                        // For a streaming item, the live-progress collection job is kept on the
                        // use case. A later Connecting state for a non-streaming item cancels that
                        // job.
                        if (item is DorraVoItemEntity.Streaming) {
                            val liveProgress = fVar.liveProgressUseCase.value
                            liveProgress.job = liveProgress.launch {
                                liveProgress.collectProgress { progress -> fVar.onLiveProgress(progress) }
                            }
                        } else {
                            fVar.liveProgressUseCase.value.job?.cancel(null)
                        }
                        // The item details load, the download metadata and the download observer
                        // are reset only when the item has changed. The previous itemJob is
                        // cancelled before a new one starts, so at most one details load from here
                        // is in flight.
                        if (fVar.currentItem != p1.playerItem) {
                            fVar.currentItem = p1.playerItem
                            fVar.itemJob?.cancel(null)
                            fVar.itemJob = fVar.viewModelScope.launch(Dispatchers.IO) {
                                fVar.loadItemDetails(p1)
                            }
                            // When the extras have no "size" entry, the metadata gets an empty
                            // string. A non-String value under that key makes the cast throw.
                            val size = p1.playerItem.itemExtras["size"] as String?
                            fVar.downloadMetadata.value = PlayerState.DownloadProgressMetadata(size ?: "")
                            fVar.downloadObserver.value.stop()
                            fVar.downloadObserver.value.observe(p1.playerItem) { progress ->
                                fVar.onDownloadProgress(p1, progress)
                            }
                        }
                        // When the track list changes, every old observer is stopped and removed.
                        // The progress map is cleared and republished. Each new track then gets an
                        // observer from Koin, which is kept so that the next change can stop it.
                        if (fVar.trackList != p1.trackList) {
                            fVar.trackList = p1.trackList
                            // Observers of the previous track list are stopped and replaced
                            val trackObservers = fVar.trackObservers
                            for (observer in trackObservers) {
                                observer.stop()
                            }
                            trackObservers.clear()
                            fVar.trackProgress.clear()
                            fVar.tracksProgress.value = fVar.trackProgress
                            for (track in p1.trackList) {
                                val observer = org.koin.core.context.GlobalContext.get().get<DownloadProgressObserver>()
                                observer.observe(track) { progress -> fVar.onTrackDownloadProgress(track, progress) }
                                trackObservers.add(observer)
                            }
                            fVar.interestId = p1.playerItem.interestId
                            // More podcasts are fetched by interest, program and section only when
                            // the track list changes and Zh.r_2.I returns false. Otherwise the
                            // list is set to empty.
                            if (!Zh.r_2.I(fVar.interestId)) {
                                val morePodcastsUseCase = fVar.morePodcastsUseCase.value
                                val id = fVar.interestId
                                val programId = p1.playerItem.itemProgramId
                                val sectionId = p1.playerItem.sectionId
                                // The two handlers wrap the view model's callbacks so the use case
                                // can return any value to them.
                                val onSuccess = { podcasts: Any? -> fVar.onMorePodcastsLoaded(podcasts) }
                                val onError = { error: Any? -> fVar.onMorePodcastsError(error) }
                                morePodcastsUseCase.launch {
                                    morePodcastsUseCase.fetchMorePodcasts(id, programId, sectionId, onSuccess, onError)
                                }
                            } else {
                                fVar.morePodcasts.value = PlayerState.SetMorePodcast(emptyList())
                            }
                        }
                    }
                }
            }

            /**
             * Branch 11 sets the YouTube player's source to the station's normalized name.
             */
            11 -> {
                val radioStationEntity = p1 as RadioStationEntity
                val aVar = target as YoutubePlayerViewModel
                aVar.playerSource = radioStationEntity.normalizedName
            }

            /**
             * Branch 16 builds an AudioEntity from the domain audio. It then gives that entity to
             * the audio use case of the fragment's view model.
             */
            16 -> {
                val audioDomainEntity = p1 as DetailDomainEntity.AudioDomainEntity
                val programDetailFragment = target as ProgramDetailFragment
                val viewModel = programDetailFragment.getViewModel()
                val createAudioEntity: AudioEntity = DetailDomainEntity.AudioDomainEntity.build(audioDomainEntity)
                viewModel.audioUseCase.value.execute(createAudioEntity)
            }

            // Built only by app/callbacks2/DispatchLambda2 kind 10, which nothing constructs;
            // SizeWarningViewModel keeps dataLoadedLiveData private and loads the size itself.
            12 -> {
                val sizeUnits = p1 as String
                val cVar = target as SizeWarningViewModel
                cVar.dataLoadedLiveData.value = SizeWarningState.DataLoaded(sizeUnits)
            }

            /**
             * Branch 7 does nothing when the login result is null.
             */
            7 -> {
                val loginResult = p1 as LoginResult?
                val loginFragment = target as LoginFragment
                if (loginResult != null) {
                    loginFragment.submitCredentials(loginResult, "YOUR_CLIENT_ID")
                }
            }

