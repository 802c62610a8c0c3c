// Branches of DispatchingCallback2 whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.callbacks2

import app.collectors.CollectorHolder
import app.download.DownloadManagerHolder
import app.download.DownloadProgress
import app.livedata.FetchStationCoroutine
import app.preferences.CollectorOwner
import app.preferences.CollectorOwnerB
import app.preferences.UserPreferences
import app.radio.StationErrorHandler
import app.logging.Logger
import app.result.Result
import com.nordetor.ser.presentation.screens.newsdetail.NewsDetailViewModel
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailState
import com.nordetor.serdata.entities.player.DorraVoItemEntity
import com.nordetor.serdata.entities.player.state.DorraVoStateEntity
import com.nordetor.serdata.entities.player.state.SERStateEntity

            0 -> {
                // Kind 0 asks for programs again with an empty list, using bound references to the
                // nested view model's manageError and manageProgramsSuccess.
                val viewModel = (receiver as MyContentViewModel2).myContentViewModel
                viewModel.programsUseCase.execute(
                    emptyList(),
                    viewModel::manageError,
                    viewModel::manageProgramsSuccess
                )
            }
            /**
             * Kinds 2 and 4 accept only a DataLoaded state. Any other state type fails the cast.
             */
            2 -> (receiver as PodcastListViewModel2).podcastListState.setValue(p1 as PodcastListState.DataLoaded)
            4 -> (receiver as ProgramListViewModel2).programListState.setValue(p1 as ProgramListState.DataLoaded)
            6 -> {
                val progress = p1 as Int
                val holder = receiver as DownloadManagerHolder
                Logger.log("SERDownloadManager :: progress = $progress")
                // The progress is logged, then reported with the DOWNLOAD type.
                holder.updateProgress(progress, DownloadProgress.ProgressType.DOWNLOAD)
            }
            9 -> {
                val stations = p1 as List<LiveDataEntity>
                val monitor = receiver as ConnectivityMonitor
                // Kind 9 first calls f(null) on any earlier live-data job. An empty list posts a
                // pair of two empty lists and starts no request.
                monitor.liveDataUseCase.job?.f(null)
                if (stations.isEmpty()) {
                    monitor.liveDataResult.postValue(Pair(ArrayList(), ArrayList()))
                }
                // Starts one request per station, each tagged with its position in the list
                stations.forEachIndexed { index, entity ->
                    monitor.liveDataEntities.add(entity)
                    val stationUseCase = monitor.liveDataStationUseCase
                    val radioStationId = entity.radioStationId
                    val stationCallback = DispatchingCallback3(monitor, 3)
                    val errorHandler = StationErrorHandler(monitor, index)
                    stationUseCase.job = R9.a_2.a(
                        stationUseCase,
                        null,
                        FetchStationCoroutine(stationUseCase, radioStationId, stationCallback, errorHandler, null),
                        3
                    )
                }
            }
            10 -> {
                val state = p1 as SERStateEntity
                val viewModel = receiver as NewsDetailViewModel
                // Playing sets playState with true. Paused, Stopped and Error set pauseState with
                // false. Any other state changes nothing.
                when (state.statePlayer) {
                    is DorraVoStateEntity.Playing ->
                        viewModel.playState.setValue(SerNewsDetailState.PlayState(state.playerItem.itemTitle, true))
                    is DorraVoStateEntity.Paused,
                    is DorraVoStateEntity.Stopped,
                    is DorraVoStateEntity.Error ->
                        viewModel.pauseState.setValue(SerNewsDetailState.PauseState(state.playerItem.itemTitle, false))
                    else -> {}
                }
            }
            12 -> {
                // Kind 12 needs a non-null list; the !! operator throws NullPointerException on
                // null.
                val stations = p1 as List<RadioStationEntity>?
                val service = receiver as DorraVoService
                val items = ArrayList<DorraVoItemEntity>()
                var playlist: List<DorraVoItemEntity> = items
                for (station in stations!!) {
                    // Each item's extras start with stationName and then copy in service.extras,
                    // so a stationName key in service.extras replaces the station's own name.
                    val itemExtras = hashMapOf("stationName" to station.name)
                    itemExtras.putAll(service.extras)
                    items.add(
                        DorraVoItemEntity.Streaming(
                            station.id,
                            station.id,
                            station.name,
                            station.frequency,
                            "STATIONS",
                            "",
                            ArrayList(),
                            "",
                            itemExtras,
                            programId = "",
                            programName = "",
                            stationName = station.name,
                            normalizedName = station.normalizedName,
                            isLive = true
                        )
                    )
                }
                // Moves the current station to the front of the playlist
                val currentIndex = items.indexOfFirst { it.itemId == service.currentStationId }
                // For example, with items [A, B, C] and current station B, index 1 moves to the
                // front, giving [B, A, C]. When the id is not found, the order stays as built.
                if (currentIndex != -1) {
                    val reordered = playlist.toMutableList()
                    reordered.add(0, reordered.removeAt(currentIndex))
                    playlist = reordered.toList()
                }
                service.playlist = playlist
            }
            /**
             * Kinds 13, 17, 18 and 19 only store the argument as producerScope. Kind 19 also
             * accepts null.
             */
            13 -> (receiver as CollectorHolder).producerScope = p1 as ei.s
            17 -> (receiver as CollectorOwner).producerScope = p1 as ei.s
            18 -> (receiver as CollectorOwnerB).producerScope = p1 as ei.s
            19 -> (receiver as UserPreferences).producerScope = p1 as ei.s?
            20 -> {
                val index = p1 as Int
                val descriptor = receiver as ri.U
                // Kind 20 returns a value. It joins the entry at the given index of e with a() of
                // i(index), using ": " between them.
                return descriptor.e[index] + ": " + descriptor.i(index).a()
            }
            else -> {
                // The else branch needs a Result. A Failure sets alerts to null and a Success
                // stores its data. Both then call refreshAlerts.
                val result = p1 as Result
                val viewModel = receiver as MyAlertsViewModel
                when (result) {
                    is Result.Failure -> {
                        viewModel.alerts = null
                        viewModel.refreshAlerts()
                    }
                    is Result.Success -> {
                        viewModel.alerts = result.data
                        viewModel.refreshAlerts()
                    }
                }
            }

            16 -> {
                // Kind 16 writes two log lines and then continues startup; the argument is not
                // read.
                val viewModel = receiver as FakeSplashViewModel
                FakeSplashViewModel.log("loadDidomi start1")
                FakeSplashViewModel.log("getDido else")
                viewModel.continueStartup()
            }
