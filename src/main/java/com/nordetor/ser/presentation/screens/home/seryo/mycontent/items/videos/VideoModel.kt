package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos

/**
 * One saved video as the saved-content lists show it, built from a VideoEntity in this order:
 * videoId, image, name, programName, url and the three analytics tags.
 */
data class VideoModel(
    val id: String,
    val image: String,
    val title: String,
    val program: String,
    val url: String,
    val tagProgramName: String,
    val tagSectionName: String,
    val tagRadioStationName: String
) {
    /** What the video click (DispatchLambda2 kind 0) reads: the model has no duration or PBS key. */
    val subtitle get() = program
    val imageUrl get() = image
    val urlImage get() = image
    val presenter get() = program
    val duration get() = "0"
    val pbsKey get() = ""
}
