package com.nordetor.ser.common.entities

/**
 * An embedded social post: the markup to show (data) and the base URL it loads against.
 */
data class NewsDetailSocialEntity(
    val baseUrl: String = "",
    val data: String? = null,
)
