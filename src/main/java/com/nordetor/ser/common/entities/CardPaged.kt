package com.nordetor.ser.common.entities

/**
 * One card of a paged programs/podcasts listing as the content service sends it. The service may
 * leave any text out, so they are nullable; viewType tells program, section and podcast cards
 * apart.
 */
data class CardPaged(
    val cardId: String? = null,
    val cardProgramId: String? = null,
    val programTitle: String? = null,
    val titleCarrusel: String? = null,
    val description: String? = null,
    val image: String? = null,
    val podcastImage: String? = null,
    val viewType: String = "",
    val type: String = ""
)
