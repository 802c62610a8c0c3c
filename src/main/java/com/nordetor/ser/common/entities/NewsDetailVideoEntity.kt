package com.nordetor.ser.common.entities

/**
 * The video of a news item; an empty url means the item has none.
 */
data class NewsDetailVideoEntity(
    val url: String = "",
    val image: String = "",
    val caption: String = "",
)
