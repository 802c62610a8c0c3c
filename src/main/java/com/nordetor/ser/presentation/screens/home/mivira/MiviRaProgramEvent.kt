/*
 * Navigation events from the program list, each a successful ScreenTransition. Three carry a
 * target id and two carry nothing. The companion functions return the same data classes under
 * other names.
 */
package com.nordetor.ser.presentation.screens.home.mivira

import app.presentation.register.ScreenTransition

sealed class MiviRaProgramEvent: ScreenTransition.Success() {
    data class GoToProgram(val id: String): MiviRaProgramEvent()
    data class GoToSection(val id: String): MiviRaProgramEvent()
    data class GotoPodcast(val id: String): MiviRaProgramEvent()
    object CloseEvent: MiviRaProgramEvent()
    object NavigateBackEvent: MiviRaProgramEvent()

    companion object {
        /** The dispatchers' names for the Go* events. */
        fun GoToSectionEvent(id: String) = GoToSection(id)
        fun GoToPodcastEvent(id: String) = GotoPodcast(id)
        fun GoToProgramEvent(id: String) = GoToProgram(id)
    }
}
