package com.nordetor.serdata.entities.news

/** A news headline shown in a station news row: its id, front title, section and front photo. */
data class SerNewsEntity(
    val newsId: String = "",
    val titleFront: String = "",
    val section: String = "",
    val frontPhoto: String = ""
)
