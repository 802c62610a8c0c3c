package com.nordetor.ser.presentation.screens.alternative.home

import app.presentation.register.ScreenTransition
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

/** What the alternative home shows: its data, and the player state of its stream. */
object AlternativeHomeModels {
    open class PlayerStatus(val playerState: DorraVoStateEntity) : AlternativeHomeEvent()
}

/** The one-shot events of AlternativeHomeActivity, posted on AlternativeHomeViewModel.events. */
sealed class AlternativeHomeEvent : ScreenTransition.Success() {
    /** The player state of the stream changed (a state of another item arrives as None). */
    class PlayerStateChanged(playerState: DorraVoStateEntity) : AlternativeHomeModels.PlayerStatus(playerState)

    /** The alternative home was switched off: the normal home comes back. */
    object OpenHome : AlternativeHomeEvent()
}

/** What the alternative home shows: the title of its stream. */
sealed class AlternativeHomeState : SERState() {
    @Parcelize
    class Stream(val title: String) : AlternativeHomeState()
}
