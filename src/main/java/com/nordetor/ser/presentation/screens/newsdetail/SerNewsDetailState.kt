package com.nordetor.ser.presentation.screens.newsdetail

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.ser.common.entities.NewsSectionEntity
import com.nordetor.ser.presentation.SERState
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.parcelize.Parcelize

sealed class SerNewsDetailState : SERState() {
    /** The blocks of the news item, the section and station it was opened from, and its ad. */
    @Parcelize
    data class NewsDetail(
        val newsDetail: List<NewsDetailEntity> = emptyList(),
        var section: NewsSectionEntity = NewsSectionEntity(),
        var radioStation: RadioStationEntity = RadioStationEntity(),
        val advertisment: AdvertismentEntity = AdvertismentEntity()
    ) : SerNewsDetailState()

    @Parcelize
    data class NewsDetailEmptyState(val isEmpty: Boolean) : SerNewsDetailState()

    /** The audio titled [newsId] plays ([isPaused] is the flag the screen marks it with). */
    @Parcelize
    data class PlayState(val newsId: String, val isPaused: Boolean) : SerNewsDetailState() {
        /** The news whose audio plays. */
        constructor(news: NewsDetailEntity) : this(news.audio.title, true)
    }

    @Parcelize
    data class PauseState(val newsId: String, val isPaused: Boolean) : SerNewsDetailState() {
        constructor(news: NewsDetailEntity) : this(news.audio.title, false)
    }
}
