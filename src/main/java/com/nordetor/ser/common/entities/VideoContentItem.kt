package com.nordetor.ser.common.entities

/** One video of a home video carousel. */
data class VideoContentItem(
    val id: String = "",
    val title: String = "",
    val image: String = "",
    val videoUrl: String = "",
    val duration: String = "",
    val date: String = "",
    val type: String = "",
    /** The carousel card's name, still frame and thumbnail (the still is shown, else the thumbnail). */
    val name: String = "",
    val videoStill: String = "",
    val thumbnail: String = ""
)
