package com.nordetor.ser.common.entities

/**
 * A podcast hosted on the OmniStudio platform; socialWeb is its public web page, opened in the
 * browser when the podcast's card is tapped.
 */
data class OmniStudioPodcastEntity(
    val id: String = "",
    val title: String = "",
    val socialWeb: String = ""
)
