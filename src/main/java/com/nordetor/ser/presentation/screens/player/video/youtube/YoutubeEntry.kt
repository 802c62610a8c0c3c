/*
 * Id and title of the YouTube video to open, parcelable, both empty by default.
 */
package com.nordetor.ser.presentation.screens.player.video.youtube

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class YoutubeEntry(
    val id: String = "",
    val title: String = ""
) : Parcelable
