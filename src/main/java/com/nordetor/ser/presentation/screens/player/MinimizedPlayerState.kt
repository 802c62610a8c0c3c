/*
 * Closed set of states that MinimizedPlayerFragment renders with an exhaustive when, each
 * annotated with @Parcelize so that it can be written to a Parcel.
 */
package com.nordetor.ser.presentation.screens.player

import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

sealed class MinimizedPlayerState : SERState() {

    @Parcelize
    object PauseState : MinimizedPlayerState()

    @Parcelize
    data class SetPlayerInfo(
        val programName: String = "",
        val presenterName: String = "",
        val duration: String = "",
        val isDirect: Boolean = false
    ) : MinimizedPlayerState()

    @Parcelize
    data class Progress(val value: Long) : MinimizedPlayerState()

    @Parcelize
    data class ProgressLive(val max: Long, val current: Long) : MinimizedPlayerState()

    @Parcelize
    object ConnectingState : MinimizedPlayerState()

    @Parcelize
    data class PlayState(val position: Long) : MinimizedPlayerState()
}
