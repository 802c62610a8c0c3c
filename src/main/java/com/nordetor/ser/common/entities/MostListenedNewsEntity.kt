package com.nordetor.ser.common.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One audio of the most-listened news list of a station.
 */
@Parcelize
data class MostListenedNewsEntity(
    val audioId: String = "",
    val audioName: String = "",
    val programName: String = "",
    val programImage: String = "",
    val publicationDateStart: String = "",
) : Parcelable
