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

/**
 * The sheet toggle under the names its click listener sends (app/videos/list ActionClickListener
 * kind 2): Offline folds the expanded sheet, Online opens the collapsed one.
 */
object OfflineModeEvent {
    val Offline: OfflineModeTransition get() = OfflineModeTransition.Collapsed
    val Online: OfflineModeTransition get() = OfflineModeTransition.Expanded
}
