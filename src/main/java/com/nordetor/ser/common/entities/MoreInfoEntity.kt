package com.nordetor.ser.common.entities

/**
 * A "more information" link under a news item: another news item by newsId, or else a plain url.
 */
data class MoreInfoEntity(
    val newsId: String = "",
    val url: String = "",
)
