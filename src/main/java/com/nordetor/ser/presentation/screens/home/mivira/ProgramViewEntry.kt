package com.nordetor.ser.presentation.screens.home.mivira

import android.os.Parcelable
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.parcelize.Parcelize

/**
 * What the programs-by-station list is opened with: the station whose programs it shows, and
 * whether it was opened from the all-podcasts list.
 */
sealed class ProgramViewEntry : Parcelable {

    @Parcelize
    data class ProgramEntry(
        val station: RadioStationEntity,
        val isFromAllPodcast: Boolean
    ) : ProgramViewEntry()
}
