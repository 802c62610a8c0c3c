package com.nordetor.ser.common.entities.programDetail

/**
 * A section of a program as the section-details service sends it: its texts and image, the
 * program, podcast and station it belongs to, its presenters' names, its interests and whether it
 * has podcast audios.
 */
data class SectionDetailEntity(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val shortDescription: String = "",
    val deviceType: String = "",
    val image: String = "",
    val programId: String = "",
    val podcastId: String? = null,
    val radioStationId: String = "",
    val radioStationNormalizedName: String = "",
    val normalizedName: String = "",
    val presenters: List<String> = listOf(),
    val interests: List<InterestsEntity> = listOf(),
    val haveAudioPodcasts: Boolean = false
)
