package com.nordetor.ser.common.entities.programDetail

/**
 * One video of a program or section as the content service sends it, with the names of the
 * program, section and station it is tagged with.
 */
data class VideoEntity(
    val videoId: String = "",
    val name: String = "",
    val image: String = "",
    val url: String = "",
    val programName: String = "",
    val publicationDate: String = "",
    val tagProgramName: String = "",
    val tagSectionName: String = "",
    val tagRadioStationName: String = ""
)
