package com.nordetor.ser.presentation.screens.home.seryo.settings

import app.presentation.register.ScreenTransition

sealed class SettingsAction : ScreenTransition.Success() {
    /** The chosen maximum storage is smaller than what downloads take; holds no data. */
    class SizeWarning : SettingsAction()

    /**
     * Treated as logged in unless the caller passes false.
     */
    data class LoggedIn(val logged: Boolean = true) : SettingsAction()

    data class MaximumSize(val maxSize: Long) : SettingsAction()

    /** An id the screen shows: the user's, or the push channel's (NotificationChannelId). */
    open class ShowId(val value: String) : SettingsAction()

    class NotificationChannelId(value: String) : ShowId(value)

    companion object {
        /** The size warning's shared instance, reused instead of allocating a new one. */
        val Empty2 = SizeWarning()
    }
}
