package com.nordetor.ser.presentation.screens.home.seryo.myalerts

import com.nordetor.ser.common.entities.notifications.NotificationEntity

/**
 * Hears the alert switches of the alerts screen: the topics the switch stands for, its new state,
 * the name shown on the row and the tracking label of the control.
 */
interface AlertPressListener {
    fun onNotificationPressed(
        notifications: List<NotificationEntity>,
        isChecked: Boolean,
        name: String,
        label: String
    )

    /** onNotificationPressed under the name the topic rows' check uses. */
    fun onAlertPressed(notifications: List<NotificationEntity>, isChecked: Boolean, name: String, label: String) =
        onNotificationPressed(notifications, isChecked, name, label)
}

/** The station and section alert lists' name for the listener. */
typealias OriginalPodcastSuccessReference = AlertPressListener
