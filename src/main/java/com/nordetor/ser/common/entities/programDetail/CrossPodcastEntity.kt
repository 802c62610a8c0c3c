package com.nordetor.ser.common.entities.programDetail

/**
 * A cross podcast (a podcast published on a partner site): the web page it opens.
 */
data class CrossPodcastEntity(
    val id: String = "",
    val webUrl: String = ""
)
