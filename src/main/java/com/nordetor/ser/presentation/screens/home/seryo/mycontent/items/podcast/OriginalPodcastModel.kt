/*
 * Holds one podcast row for DataLoaded. name is a computed getter with no backing field, so it is
 * neither parcelled nor part of equals.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OriginalPodcastModel(
    val id: String,
    val urlImage: String,
    val podcastImage: String,
    val title: String,
    val presenter: String,
    val normalizedName: String
) : Parcelable {
    /** The dispatchers' name for [title]. */
    val name get() = title
}
