// Branches of DispatchingCallback whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.callbacks2

import D2.ListUtils
import M9.StationDetailLoader
import Ue.EmptyCheck
import Xe.PlayerServiceCallback
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionsFragment
import hb.ContentStore
import hb.DetailHolder
import hb.SettingsHolder

            /**
             * Kind 0 only checks that the argument is an ErrorEntity and then asks for podcasts
             * again with an empty list. Its callbacks name manageError and managePodcastSuccess by
             * their JVM signatures on MyContentViewModel, bound to the content controller.
             */
            0 -> {
                p as ErrorEntity
                val myContent = receiver as MyContentViewModel2
                val default = emptyList<Nothing>()
                val contentController = myContent.contentController
                contentController.getPodcastsUseCase.value.execute(
                    default,
                    CallbackDispatcher(1, contentController, MyContentViewModel::class.java, "manageError", "manageError(Lcom/nordetor/serdata/entities/ErrorEntity;)V", 0, 0),
                    CallbackAdapter(1, contentController, MyContentViewModel::class.java, "managePodcastSuccess", "managePodcastSuccess(Ljava/util/List;)V", 0, 0)
                )
                return Unit
            }
            1 -> {
                // Kind 1 pushes the received list into the podcasts holder without filtering it.
                val podcasts = p as List<*>
                val originalPodcast = receiver as OriginalPodcastViewModel
                originalPodcast.podcasts.update(podcasts)
                return Unit
            }
            3 -> {
                // Kind 3 mirrors kind 0, but for sections. It reaches the view model through the
                // fragment and uses the two adapter classes built with flag 2.
                p as ErrorEntity
                val sections = receiver as SectionsFragment
                val default = emptyList<Nothing>()
                val sectionList = sections.viewModel
                sectionList.getSectionsUseCase.value.execute(
                    default,
                    SwitchingConsumerAdapter(1, sectionList, SectionListViewModel::class.java, "manageError", "manageError(Lcom/nordetor/serdata/entities/ErrorEntity;)V", 0, 2),
                    DispatchFunction1(1, sectionList, SectionListViewModel::class.java, "manageSectionsSuccess", "manageSectionsSuccess(Ljava/util/List;)V", 0, 2)
                )
                return Unit
            }
            5 -> {
                p as ErrorEntity
                val radioStation = receiver as RadioStationViewModel
                // Kind 5 reacts to an error by handing the step name "Current Stations" to
                // fallbackStep.
                radioStation.fallbackStep.i("Current Stations")
                return Unit
            }
            8 -> {
                val request = p as String?
                val service = receiver as DorraVoService
                // Because && binds tighter than ||, directModePending alone is enough to enter the
                // block. Otherwise, three things must all hold: the type differs from the last
                // one, auto queue is enabled, and the queue is unlocked. For example, a repeat of
                // "Stations" with directModePending true still enters.
                if (request != service.lastQueueType && service.autoQueue().isEnabled() && !service.isQueueLocked
                    || service.directModePending
                ) {
                    // The type is recorded before dispatch, so the same type arriving again is
                    // skipped unless direct mode is pending.
                    service.lastQueueType = request
                    when (request) {
                        "Bulletin" -> {
                            // "Bulletin" only sets the flag. The queue is put together after the
                            // when, once enough lists have loaded.
                            service.bulletinQueuePending = true
                        }
                        "Direct" -> {
                            // In direct mode, "Direct" clears the favourites and reloads them.
                            // Otherwise, it hands "Favourite" to completedStep.
                            if (service.directModePending) {
                                service.favourites = emptyList()
                                service.favouritesViewModel.value.load(service.radioStationId, service.completedStep)
                            } else {
                                service.completedStep.i("Favourite")
                            }
                        }
                        "Favourite" -> {
                            // Favourites are cleared, then reloaded for the current station id.
                            // Their LiveData is observed through SwitchFunction with kind 8.
                            service.favourites = emptyList()
                            service.favouritesViewModel.value.load(service.radioStationId, service.completedStep)
                            val favouritesData = service.favouritesViewModel.value.favourites
                            favouritesData.observeForever(DorraVoService.ObserverAdapter(SwitchFunction(service, 8)))
                        }
                        "Current Stations" -> {
                            // Current stations are cleared and reloaded, and their LiveData is
                            // observed through PlayerServiceCallback with kind 1.
                            service.currentStations = emptyList()
                            service.currentStationsViewModel().load(service.radioStationId, service.completedStep)
                            service.currentStationsViewModel().currentStations.observeForever(DorraVoService.ObserverAdapter(PlayerServiceCallback(service, 1)))
                        }
                        "Stations" -> {
                            val radioStationId = service.radioStationId
                            service.stations = emptyList()
                            val cacheManager = service.stationsCache.value
                            // The completion step and station id are set on the cache manager
                            // before the IO coroutine is launched, so they are already in place
                            // when the loader block runs.
                            cacheManager.completed = service.completedStep
                            cacheManager.radioStationId = radioStationId
                            CoroutineScope(Dispatchers.IO).launch(block = StationDetailLoader(cacheManager, null))
                            service.stationsCache.value.stations.observeForever(DorraVoService.ObserverAdapter(PlayerEventHandler(service, 5)))
                        }
                        "Alternatives" -> {
                            // In direct mode, "Alternatives" ends the pending state and marks the
                            // direct queue ready instead of loading. DispatchingCallback2 kind 12,
                            // which observes the loaded stations, turns them into the service
                            // playlist.
                            if (service.directModePending) {
                                service.directModePending = false
                                service.directQueueReady = true
                            } else {
                                service.alternatives = emptyList()
                                val alternativesViewModel = service.alternativesViewModel.value
                                alternativesViewModel.completed = service.completedStep
                                val getRadioStations = alternativesViewModel.getRadioStationsUseCase.value
                                getRadioStations.launch(
                                    block = GetRadioStationsLambda(
                                        getRadioStations,
                                        UiEventLambda(alternativesViewModel, 4),
                                        UiEventLambdaAlt(alternativesViewModel, 4),
                                        null
                                    )
                                )
                                service.alternativesViewModel.value.radioStations.observeForever(DorraVoService.ObserverAdapter(DispatchingCallback2(service, 12)))
                            }
                        }
                    }
                    // The bulletin queue is only put together once ListUtils reports the
                    // alternatives, stations and current stations as loaded; favourites are not
                    // checked. The order is initial items, alternatives, current stations,
                    // stations, favourites. After that the flag is cleared.
                    if (service.bulletinQueuePending) {
                        when {
                            ListUtils.isLoaded(service.alternatives)
                                    && ListUtils.isLoaded(service.stations) && ListUtils.isLoaded(service.currentStations) -> {
                                service.queue = (service.initialItems + service.alternatives + service.currentStations + service.stations + service.favourites) as MutableList<*>
                                if (service.queue != EmptyCheck) service.updateQueue(service.queue, false)
                                service.bulletinQueuePending = false
                            }
                            ListUtils.isLoaded(service.alternatives) -> {
                                ListUtils.isLoaded(service.currentStations)
                            }
                        }
                    } else if (service.directQueueReady) {
                        // With the direct queue ready, the queue becomes current stations followed
                        // by favourites, and true is passed to updateQueue.
                        service.updateQueue(service.currentStations + service.favourites, true)
                    }
                }
                return Unit
            }
            10 -> {
                // Kinds 10 and 12 only store the argument as collectorScope on their holder.
                val scope = p as CollectorScope
                val holder = receiver as SettingsHolder
                holder.collectorScope = scope
                return Unit
            }
            12 -> {
                val scope = p as CollectorScope
                val holder = receiver as DetailHolder
                holder.collectorScope = scope
                return Unit
            }
            13 -> {
                val keywords = p as List<*>
                val dialog = receiver as ContextualDialogTransition
                // Kind 13 passes the keyword list last. It calls selectedAudio() twice, once for
                // the id and once for the program id, with null and an empty list in between.
                dialog.showContextualDialog(dialog.selectedAudio().id, dialog.selectedAudio().idProgram, null, emptyList<Nothing>(), keywords)
                return Unit
            }
            else -> {
                // The else branch takes every kind not listed and needs an AudioDomainEntity. The
                // value is passed through build and then played.
                val audio = p as DetailDomainEntity.AudioDomainEntity
                val podcastDetail = receiver as PodcastDetailFragment
                val podcastViewModel = podcastDetail.viewModel
                val audioEntity = DetailDomainEntity.AudioDomainEntity.build(audio)
                podcastViewModel.audioPlaybackUseCase.value.play(audioEntity)
                return Unit
            }
