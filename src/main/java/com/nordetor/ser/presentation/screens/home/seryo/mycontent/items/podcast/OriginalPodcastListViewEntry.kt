package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the original podcast list screen is opened with: the title it shows.
 */
sealed class OriginalPodcastListViewEntry : Parcelable {

    @Parcelize
    data class PodcastList(val title: String) : OriginalPodcastListViewEntry()
}
