/*
 * States the station selector's view model publishes, each a Parcelize data class: nearby
 * stations, all stations, the nullable favourite station and the login flag.
 */
package com.nordetor.ser.presentation.screens.onboarding.renraria.selector

import com.nordetor.ser.presentation.SERState
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.parcelize.Parcelize

sealed class RenraRiaState : SERState() {
    @Parcelize
    data class RadioStationsByLocation(val radioStations: List<RadioStationEntity>, val locationPermissionGranted: Boolean) : RenraRiaState()
    @Parcelize
    data class AllRadioStations(val radioStations: List<RadioStationEntity>) : RenraRiaState()
    @Parcelize
    data class SuperFavouriteRadioStation(val radioStation: RadioStationEntity?) : RenraRiaState()
    @Parcelize
    data class LoggedState(val isLogged: Boolean) : RenraRiaState()

}
