package com.nordetor.ser.common.entities

/** A featured podcast (program) of the home cover and search: id, name and its images. */
data class FeaturedPodcastsEntity(
    val id: String = "",
    val name: String = "",
    val image: String = "",
    val podcastImage: String = "",
    val url: String = "",
    val type: String = "",
    val description: String = "",
    val presenter: String = ""
) {
    /** The cover's names for id and type (CalreRioFragment's featured podcast clicks). */
    val programId get() = id
    val programType get() = type
}
