/*
 * The YouTube screen's only transition: load a video id together with its ad tag address.
 */
package com.nordetor.ser.presentation.screens.player.video.youtube

import app.presentation.register.ScreenTransition

sealed class YoutubeTransition : ScreenTransition.Success() {

    data class AdUnitState(
        val videoId: String = "",
        val vastUrl: String = ""
    ) : YoutubeTransition()
}
