package com.nordetor.ser.presentation.screens.offlineMode

import app.presentation.register.ScreenTransition

/**
 * Transitions of OfflineModeActivity's player sheet: show or hide the player, expand or collapse
 * the sheet.
 */
sealed class OfflineModeTransition : ScreenTransition.Success() {
    data class Visibility(val visible: Boolean = true) : OfflineModeTransition()
    object Expanded : OfflineModeTransition()
    object Collapsed : OfflineModeTransition()
}
