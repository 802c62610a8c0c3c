package com.nordetor.ser.presentation.screens.player.video.youtube

import com.nordetor.ser.presentation.SERState

/**
 * State of the YouTube player screen; the screen renders nothing from it (its content comes
 * through YoutubeTransition).
 */
sealed class YoutubeViewState : SERState()
