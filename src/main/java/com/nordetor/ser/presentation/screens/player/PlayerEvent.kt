package com.nordetor.ser.presentation.screens.player

import app.presentation.register.ScreenTransition

/**
 * One-off events of the maximized player besides its navigation (PlayerNavigation).
 */
sealed class PlayerEvent : ScreenTransition.Success() {
    /** A player request failed. */
    object Failure : PlayerEvent()
}
