package com.nordetor.ser.presentation.screens.news

import android.os.Parcelable
import com.nordetor.ser.common.entities.MostListenedNewsEntity
import com.nordetor.ser.common.entities.NewsCoverEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One row of the news feed: a cover card (news or ad slot), the most-listened strip or the
 * most-read strip.
 */
sealed class SerNewsViewEntity : Parcelable {

    @Parcelize
    data class Cover(val news: NewsCoverEntity) : SerNewsViewEntity() {
        /** The news under the name the screen's play-state update reads. */
        val value: NewsCoverEntity get() = news
    }

    @Parcelize
    data class MostListened(val items: List<MostListenedNewsEntity>) : SerNewsViewEntity() {
        /** The last player state, so the strip can mark the audio that is playing. */
        @IgnoredOnParcel
        var players: SERStateEntity? = null
    }

    @Parcelize
    data class MostRead(val items: List<MostListenedNewsEntity>) : SerNewsViewEntity()
}
