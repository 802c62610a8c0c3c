package com.nordetor.ser.presentation.screens.home.mivira

import app.presentation.register.ScreenTransition

/**
 * Transitions of the podcast section list: OpenUrl opens a (cross-podcast) web page outside the
 * app.
 */
sealed class MiviRaListAction : ScreenTransition.Success() {
    data class OpenUrl(val url: String) : MiviRaListAction()
}
