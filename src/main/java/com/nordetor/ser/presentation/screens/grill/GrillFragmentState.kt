package com.nordetor.ser.presentation.screens.grill

import com.nordetor.ser.presentation.SERState
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.parcelize.Parcelize

/**
 * What the grill screen shows: the schedule pager of the user's favourite station.
 */
sealed class GrillFragmentState : SERState() {

    @Parcelize
    data class FavouriteProgram(val station: RadioStationEntity) : GrillFragmentState()
}
