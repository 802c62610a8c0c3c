package com.nordetor.ser.common.entities.programDetail

import com.nordetor.ser.common.entities.AudioEntity

/**
 * A program as the program-details service sends it: its texts, image and contacts, the station
 * and podcast it belongs to, its presenters' names, interests, latest broadcast (lastProgram),
 * podcasts, whether it has podcast audios and the earliest hour of its complete-hours tab.
 */
data class ProgramDetailEntity(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val shortDescription: String = "",
    val deviceType: String = "",
    val image: String = "",
    val radioStationId: String = "",
    val normalizedName: String = "",
    val radioStationNormalizedName: String = "",
    val podcastId: String? = null,
    val whatsapp: String = "",
    val email: String = "",
    val presenters: List<String> = listOf(),
    val interests: List<InterestsEntity> = listOf(),
    val lastProgram: AudioEntity? = null,
    val podcasts: List<PodcastEntity> = listOf(),
    val haveAudioPodcasts: Boolean = false,
    val hourMin: Int = 0
)
