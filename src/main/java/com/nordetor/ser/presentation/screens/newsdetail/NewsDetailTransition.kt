/*
 * One-off navigation events of the news detail screen, each case holding only what its destination
 * needs: a video entry, a YouTube entry, another news item or a page url.
 */
package com.nordetor.ser.presentation.screens.newsdetail

import app.presentation.register.ScreenTransition
import com.nordetor.ser.common.entities.NewsSectionEntity
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeEntry
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import player.video.VideoPlayerViewEntry

sealed class NewsDetailTransition : ScreenTransition.Success() {
    class VideoTransition(val videoEntry: VideoPlayerViewEntry) : NewsDetailTransition()
    class YoutubeTransition(val urlVideo: YoutubeEntry) : NewsDetailTransition()
    /**
     * Opens another news item by its id, within the section and station it belongs to.
     */
    class NewsTransition(
        val section: NewsSectionEntity,
        val radioStation: RadioStationEntity,
        val newsId: String
    ) : NewsDetailTransition()
    class WebTransition(val url: String) : NewsDetailTransition()
}

/** The news detail view model's event type under the name it is declared with. */
typealias NewsDetailEvent = NewsDetailTransition
