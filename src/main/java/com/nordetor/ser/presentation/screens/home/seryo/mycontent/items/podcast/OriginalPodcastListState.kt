/*
 * Declares the only screen state, DataLoaded, which carries the podcast list that renderState
 * draws. It is Parcelable, so it can be stored in a Bundle.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast

import android.os.Parcelable
import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

sealed class OriginalPodcastListState : SERState() {
    @Parcelize
    data class DataLoaded(
        val originalPodcastList: List<OriginalPodcastModel>
    ) : OriginalPodcastListState(), Parcelable
}
