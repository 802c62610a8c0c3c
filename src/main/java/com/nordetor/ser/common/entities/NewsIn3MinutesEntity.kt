package com.nordetor.ser.common.entities

/**
 * One audio of the "news in 3 minutes" list, taken from a program audio or a bulletin.
 */
data class NewsIn3MinutesEntity(
    val audioId: String = "",
    val audioName: String = "",
    val audioPublicationDate: String = "",
    val audioUrl: String = "",
    val audioImage: String = "",
    val audioSize: String = "",
)
