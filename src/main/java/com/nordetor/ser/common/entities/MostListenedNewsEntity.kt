package com.nordetor.ser.common.entities

/**
 * One audio of the most-listened news list of a station.
 */
data class MostListenedNewsEntity(
    val audioId: String = "",
    val audioName: String = "",
    val programName: String = "",
    val programImage: String = "",
    val publicationDateStart: String = "",
)
