package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the podcast (audio) list screen is opened with: the title's string resource, whether it
 * is the user's own (downloaded) audio list, and whether its items can be edited.
 */
sealed class PodcastListViewEntry : Parcelable {

    @Parcelize
    data class PodcastList(
        val title: Int,
        val isMyAudio: Boolean,
        val allowEdit: Boolean
    ) : PodcastListViewEntry()
}
