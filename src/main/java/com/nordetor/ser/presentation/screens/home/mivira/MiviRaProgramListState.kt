package com.nordetor.ser.presentation.screens.home.mivira

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

/**
 * States of the programs list: its title (a station's name), the programs loaded (ad slots
 * among them) and the sticky ad.
 */
sealed class MiviRaProgramListState : SERState() {

    @Parcelize
    data class TitleState(val title: String) : MiviRaProgramListState()

    sealed class ProgramState : MiviRaProgramListState() {
        @Parcelize
        data class Loaded(val programs: List<ProgramEntity>) : ProgramState()
    }

    sealed class StickyAdState : MiviRaProgramListState() {
        @Parcelize
        data class Loaded(val ad: AdvertismentEntity) : StickyAdState()
    }
}
