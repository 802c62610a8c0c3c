/*
 * States the video player view model publishes: the title lines shown for the current video, and
 * the video paired with the user id for tracking; both can be written to a Parcel.
 */
package com.nordetor.ser.presentation.screens.player.video.player

import android.os.Parcelable
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

sealed class VideoPlayerState : SERState() {

    /**
     * All three fields default to empty strings, so a Metadata built without arguments shows blank
     * lines.
     */
    @Parcelize
    data class Metadata(
        val title: String = "",
        val subtitle: String = "",
        val presenter: String = ""
    ) : VideoPlayerState(), Parcelable

    @Parcelize
    data class Detail(
        val data: DetailDomainEntity.VideoDomainEntity,
        val userId: String
    ) : VideoPlayerState(), Parcelable {
        /** The video under the name the screen's tracking reads it by. */
        val video get() = data
    }
}
