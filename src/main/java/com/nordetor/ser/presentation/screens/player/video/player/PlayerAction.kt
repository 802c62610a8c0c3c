/*
 * Screen events the video player view model emits: a Ready with the stream, cover and ad
 * addresses, or a seek position.
 */
package com.nordetor.ser.presentation.screens.player.video.player

import app.presentation.register.ScreenTransition

sealed class PlayerAction : ScreenTransition.Success() {

    data class Ready(
        val videoUrl: String,
        val cover: String,
        val adUrl: String,
        val rebuildView: Boolean
    ) : PlayerAction()

    data class SeekTo(val position: Int) : PlayerAction()
}
