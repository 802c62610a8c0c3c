package com.nordetor.ser.common.entities.notifications

import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/**
 * A radio station with the push topic its alert switch subscribes to.
 */
data class StationNotificationEntity(
    val station: RadioStationEntity,
    val notification: NotificationEntity
)
