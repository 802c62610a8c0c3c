package com.nordetor.ser.presentation.screens.home.seryo.settings

import app.presentation.register.ScreenTransition

sealed class SettingsAction : ScreenTransition.Success() {
    /**
     * Holds no data, so the shared instance can be reused instead of allocating a new one.
     */
    class Empty : SettingsAction() {
        companion object {
            val instance = Empty()
        }
    }

    /**
     * Treated as logged in unless the caller passes false.
     */
    data class Direct(val logged: Boolean = true) : SettingsAction()

    data class MaximumSize(val maxSize: Long) : SettingsAction()

    data class NotificationChannelId(val value: String) : SettingsAction()
}
