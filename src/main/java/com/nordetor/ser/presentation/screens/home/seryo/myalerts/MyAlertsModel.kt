package com.nordetor.ser.presentation.screens.home.seryo.myalerts

import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.ser.common.entities.notifications.ProgramNotificationEntity
import com.nordetor.ser.common.entities.notifications.SectionNotificationEntity
import com.nordetor.ser.common.entities.notifications.StationNotificationEntity

/**
 * One row of the "my alerts" list: a single common alert, or the group of station, programme or
 * section alerts.
 */
sealed class MyAlertsModel {
    data class Common(val alert: NotificationEntity) : MyAlertsModel()
    data class Podcast(val alert: NotificationEntity) : MyAlertsModel()
    data class Stations(val stations: List<StationNotificationEntity>) : MyAlertsModel()
    data class Programs(val programs: List<ProgramNotificationEntity>) : MyAlertsModel()
    data class Sections(val sections: List<SectionNotificationEntity>) : MyAlertsModel()
}
