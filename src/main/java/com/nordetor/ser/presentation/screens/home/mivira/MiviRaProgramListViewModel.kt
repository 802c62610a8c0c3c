/*
 * Starts loading a program list as soon as it is built, with the entry deciding the source. For a
 * station it posts the station's name as the title and that station's programs; otherwise it loads
 * all programs and posts no title. Programs and the sticky ad arrive through separate callbacks
 * into separate LiveData, which the base class's liveDataList also holds. Failures go to
 * postError. On clear, both use cases' coroutine scopes are cancelled.
 */
package com.nordetor.ser.presentation.screens.home.mivira

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import kotlinx.coroutines.cancel
import programs.GetAllProgramsUseCase
import programs.GetProgramsByStationUseCase
import app.cover.loader.invoke
import com.nordetor.serdata.entities.ErrorEntity

class MiviRaProgramListViewModel(
    entry: ProgramViewEntry,
    private val getAllPrograms: GetAllProgramsUseCase,
    private val getProgramsByStation: GetProgramsByStationUseCase,
    val analyticsManager: AnalyticsManager
) : BaseViewModel<MiviRaProgramListState, MiviRaProgramEvent>(analyticsManager) {

    /**
     * Private and set only on the station path, so for all programs the title stays empty.
     */
    private val titleState = MutableLiveData<MiviRaProgramListState.TitleState>()
    val programState = MutableLiveData<MiviRaProgramListState.ProgramState>()
    val stickyAdState = MutableLiveData<MiviRaProgramListState.StickyAdState>()

    init {
        liveDataList.add(titleState)
        liveDataList.add(programState)
        liveDataList.add(stickyAdState)
        // Only a ProgramEntry starts a load; any other entry leaves all three states unset.
        when (entry) {
            is ProgramViewEntry.ProgramEntry -> when (entry.isFromAllPodcast) {
                true -> entry.station.let { station ->
                    titleState.postValue(MiviRaProgramListState.TitleState(station.name))
                    // Arguments go in a fixed order: failure, then the program list, then the
                    // sticky ad. The callbacks use postValue, so they may run off the main thread.
                    getProgramsByStation(
                        station,
                        ::failure,
                        { data ->
                            programState.postValue(
                                MiviRaProgramListState.ProgramState.Loaded(
                                    data
                                )
                            )
                        },
                        { stickyAd ->
                            stickyAdState.postValue(
                                MiviRaProgramListState.StickyAdState.Loaded(
                                    stickyAd
                                )
                            )
                        }
                    )
                }
                // All programs: only the program list and the sticky ad are posted.
                false -> {
                    getAllPrograms(
                        ::failure,
                        { data ->
                            programState.postValue(
                                MiviRaProgramListState.ProgramState.Loaded(
                                    data
                                )
                            )
                        },
                        { stickyAd ->
                            stickyAdState.postValue(
                                MiviRaProgramListState.StickyAdState.Loaded(
                                    stickyAd
                                )
                            )
                        }
                    )
                }
            }
        }
    }

    /** A failed load: the screen shows the error. */
    fun failure(errorEntity: ErrorEntity) = postError(errorEntity)

    override fun onCleared() {
        super.onCleared()
        // Cancels loads still running so their callbacks stop after the screen goes away. A
        // cancelled scope stays cancelled, so these use case instances cannot start work again.
        getAllPrograms.scope.cancel()
        getProgramsByStation.scope.cancel()
    }

    /** The dispatchers' names for [analyticsManager] and [events]. */
    val analyticsManager5 get() = analyticsManager
    /**
     * Same object as events; this view model sends nothing through it itself.
     */
    val event get() = events
}
