/*
 * Holds the YouTube screen's playback values between player events and hands transitions to the
 * screen through the base class's events. The activity writes and reads these fields; this class
 * only stores them.
 */
package com.nordetor.ser.presentation.screens.player.video.youtube

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import app.domain.player.ObserveFavouriteRadioStation
import usecases.UserRepository

class YoutubeViewModel(
    val analytics: AnalyticsManager,
    val observeVideoAd: UserRepository,
    val observeFavorite: ObserveFavouriteRadioStation
) : BaseViewModel<YoutubeViewState, YoutubeTransition>(analytics) {

    /**
     * Both hold the values the last Progress event reported; they stay 0.0 until then.
     */
    var currentTime = 0.0
    var duration = 0.0
    var hasLoggedStart = false
    var playerSource = ""
    var videoTitle = ""
    var videoId = ""
    var adName = ""

    /** Hands the screen a transition (its events), as the screen calls it. */
    fun transitionTo(transition: YoutubeTransition) = events.setValue(transition)
}
