package com.nordetor.ser.presentation.screens.newsdetail

import android.os.Parcelable
import com.nordetor.ser.common.entities.NewsSectionEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.parcelize.Parcelize

/**
 * What the news detail screen opens: a news item of a section and station by its id, or a news
 * item by the url of a deep link. Parcelable, so it travels as the screen's argument.
 */
sealed class SerNewsDetailViewEntry : Parcelable {

    @Parcelize
    data class NewsId(
        val section: NewsSectionEntity = NewsSectionEntity(),
        val radioStation: RadioStationEntity = RadioStationEntity(),
        val newsId: String = "",
    ) : SerNewsDetailViewEntry() {
        /** The news of this id alone (the cover's headline click). */
        constructor(newsId: String) : this(NewsSectionEntity(), RadioStationEntity(), newsId)
    }

    @Parcelize
    data class Deeplink(val url: String) : SerNewsDetailViewEntry()
}
