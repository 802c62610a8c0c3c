package com.nordetor.ser.common.entities

/**
 * The audio of a news item; isPlaying follows the player while the detail is shown.
 */
data class NewsDetailAudioEntity(
    val id: String = "",
    val title: String = "",
    val date: String = "",
    val duration: String = "",
    var isPlaying: Boolean = false,
)
