package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the saved-videos list screen is opened with: the title it shows.
 */
sealed class VideoListViewEntry : Parcelable {

    @Parcelize
    data class VideoList(val title: String) : VideoListViewEntry()
}
