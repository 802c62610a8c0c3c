package com.nordetor.ser.presentation.screens.player

import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

/**
 * States of the maximized player (PlayerFragment), published by PlayerViewModel.
 */
sealed class PlayerState : SERState() {

    /**
     * What plays: a live stream has isLive true and duration "-1"; an on-demand audio has its
     * duration in milliseconds.
     */
    @Parcelize
    data class SetPlayerInfo(
        val station: String = "",
        val descriptionEpisode: String = "",
        val album: String = "",
        val imageUrl: String = "",
        val isLive: Boolean = false,
        val duration: String = "-1",
        val sectionId: String = "",
        val programId: String = "",
        val hasLowDelay: Boolean = false
    ) : PlayerState()

    @Parcelize
    data class PlayState(val position: Long = 0L) : PlayerState()

    @Parcelize
    object PauseState : PlayerState()

    @Parcelize
    object ConnectingState : PlayerState()

    /** The playback position of an on-demand audio, in milliseconds. */
    @Parcelize
    data class Progress(val position: Long) : PlayerState() {
        /** The car-mode player's name for [position]. */
        val currentPosition: Long get() = position
    }

    /** The position inside a live programme that runs from start to end. */
    @Parcelize
    data class ProgressLive(val maxPosition: Long, val currentPosition: Long, val start: Long, val end: Long) : PlayerState()

    /** The playback speed: 1.0, 1.25 or 1.5. */
    @Parcelize
    data class SpeedState(val speed: Float) : PlayerState()

    /** Whether a sleep timer is set. */
    @Parcelize
    data class AlarmState(val hasAlarms: Boolean) : PlayerState()
}
