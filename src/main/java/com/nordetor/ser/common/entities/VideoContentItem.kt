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
    val thumbnail: String = "",
    /** Where it plays: the first asset's first URL, whose type is HTTPS for a YouTube link or UDS for a video file. */
    val asset: List<VideoAsset>? = null
) {
    val publicationDate get() = date
}

class VideoAsset(val urlItem: List<VideoUrlItem>?)

class VideoUrlItem(val url: String, val typeUrl: VideoUrlType?)

enum class VideoUrlType { HTTPS, UDS }
