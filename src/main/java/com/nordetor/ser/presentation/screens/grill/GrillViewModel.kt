package com.nordetor.ser.presentation.screens.grill

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.domain.player.GetCurrentRadioStation
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.entities.DateViewEntity
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/**
 * The grill (programme schedule) screen: finds the user's favourite station, whose schedule the
 * day pages show, and opens the station picker.
 */
class GrillViewModel(
    analyticsManager: AnalyticsManager,
    val getFavouriteRadioStationUseCase: GetCurrentRadioStation
) : BaseViewModel<GrillFragmentState, GrillTransition>(analyticsManager) {

    val favouriteProgramLiveData = MutableLiveData<GrillFragmentState.FavouriteProgram>()

    /** The fourteen days of the pager, filled by the screen. */
    val dateList: ArrayList<DateViewEntity> = ArrayList()

    init {
        observables.add(favouriteProgramLiveData)
    }

    fun successFavourite(station: RadioStationEntity) {
        favouriteProgramLiveData.value = GrillFragmentState.FavouriteProgram(station)
    }

    fun failure(error: ErrorEntity) {
        handleGrillFailure(error)
    }

    fun handleGrillFailure(error: ErrorEntity) {
        postError(error)
    }

    /**
     * Looks the favourite station up again, which rebuilds the pager.
     */
    fun listenForChanges() {
        getFavouriteRadioStationUseCase(::failure, ::successFavourite)
    }

    /**
     * Opens the station picker, to see the schedule of another station.
     */
    fun getProgramForCurrentUsersLocations() {
        events.value = GrillTransition.OpenRenraRia
    }
}
