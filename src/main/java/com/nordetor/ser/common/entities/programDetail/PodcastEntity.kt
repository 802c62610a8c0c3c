package com.nordetor.ser.common.entities.programDetail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One podcast of a program: its id, name, presenter, images and normalized name (used in push
 * topics and urls).
 */
@Parcelize
data class PodcastEntity(
    val id: String = "",
    val name: String = "",
    val presenter: String = "",
    val imageUrl: String = "",
    val image: String? = null,
    val normalizedName: String? = null
) : Parcelable {

    /** The original podcasts list's names for the same fields: podcastId = id, title = name. */
    constructor(podcastId: String, title: String, presenter: String, imageUrl: String, normalizedName: String?) :
        this(id = podcastId, name = title, presenter = presenter, imageUrl = imageUrl, normalizedName = normalizedName)
}
