package com.nordetor.ser.presentation.screens.home.seryo.settings

import app.presentation.register.ScreenTransition

sealed class SettingsAction : ScreenTransition.Success() {
    /**
     * Holds no data, so the shared instance can be reused instead of allocating a new one.
     */
    class Empty : SizeWarning() {
        companion object {
            val instance = Empty()
        }
    }

    /** The chosen maximum storage is smaller than what downloads take (Empty, posted as Empty2). */
    abstract class SizeWarning : SettingsAction()

    /**
     * Treated as logged in unless the caller passes false.
     */
    data class Direct(override val logged: Boolean = true) : LoggedIn()

    /** The station row's answer (Direct), as the screen matches it: whether the user is logged in. */
    abstract class LoggedIn : SettingsAction() {
        abstract val logged: Boolean
    }

    data class MaximumSize(val maxSize: Long) : SettingsAction()

    /** An id the screen shows: the user's, or the push channel's (NotificationChannelId). */
    open class ShowId(val value: String) : SettingsAction()

    class NotificationChannelId(value: String) : ShowId(value)

    companion object {
        /** Empty's shared instance, as the maximum-size check posts it. */
        val Empty2 get() = Empty.instance
    }
}
