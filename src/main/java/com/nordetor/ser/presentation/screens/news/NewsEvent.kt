/*
 * Declares the screen-transition events the news screen emits: a loading toggle, an error carrying
 * a VideoPlayerViewEntry, and a request to open one news item by id within a section and station.
 */
package com.nordetor.ser.presentation.screens.news

import com.nordetor.ser.common.entities.NewsSectionEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import player.video.VideoPlayerViewEntry
import app.presentation.register.ScreenTransition

sealed class NewsEvent : ScreenTransition.Success() {
    data class ShowLoading(val show: Boolean): NewsEvent()
    class ShowError(val error: VideoPlayerViewEntry): NewsEvent()
    class OpenNews(
        val sectionTab: NewsSectionEntity,
        val stationTab: RadioStationEntity,
        val newsId: String
    ): NewsEvent()
}
