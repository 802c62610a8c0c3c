package com.nordetor.serdata.entities.specialfeat

/** A featured-content block of the home cover: image, title, lead, button text and its link. */
data class SerSpecialFeaturedEntity(
    val id: String = "",
    val title: String = "",
    val lead: String = "",
    val description: String = "",
    val image: String = "",
    val url: String = "",
    val order: Int = 0
)
