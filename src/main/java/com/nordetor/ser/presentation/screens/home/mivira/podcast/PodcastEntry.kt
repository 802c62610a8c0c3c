package com.nordetor.ser.presentation.screens.home.mivira.podcast

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the podcast detail screen is opened with: the id of the podcast (its programme id) and its
 * title when the caller already knows it.
 */
sealed class PodcastEntry : Parcelable {

    @Parcelize
    data class Podcast(val idProgram: String, val title: String = "") : PodcastEntry() {
        val podcastId: String get() = idProgram
    }
}
