package com.nordetor.ser.common.entities

/**
 * The image of a news item with its caption.
 */
data class NewsDetailImageEntity(
    val url: String = "",
    val caption: String = "",
)
