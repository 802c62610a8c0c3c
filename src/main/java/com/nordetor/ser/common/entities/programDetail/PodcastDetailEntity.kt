package com.nordetor.ser.common.entities.programDetail

/**
 * A podcast as the podcast-details service sends it: its texts and images, the program it
 * belongs to, its last audio, state flags, targeting key and interests.
 */
data class PodcastDetailEntity(
    val id: String = "",
    val productId: String = "",
    val name: String = "",
    val description: String = "",
    val imageUrl: String? = null,
    val podcastImage: String? = null,
    val presenter: String = "",
    val author: String = "",
    val programId: String = "",
    val programType: String = "",
    val lastAudioId: String = "",
    val active: Boolean = false,
    val primary: Boolean = false,
    val pbskey: String = "",
    val normalizedName: String = "",
    val interests: List<InterestsEntity> = listOf()
)
