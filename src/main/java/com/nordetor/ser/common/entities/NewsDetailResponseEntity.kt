package com.nordetor.ser.common.entities

/**
 * The news detail reply: the blocks of one news item, in reading order.
 */
data class NewsDetailResponseEntity(
    val data: List<NewsDetailEntity> = emptyList(),
)
