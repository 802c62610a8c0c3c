package com.nordetor.ser.common.entities.notifications

import com.nordetor.ser.common.entities.ProgramEntity

/**
 * A programme with the push topics its alert switches subscribe to. The defaults let a database
 * snapshot build an entry with missing fields.
 */
data class ProgramNotificationEntity(
    val program: ProgramEntity = ProgramEntity(),
    val notifications: List<NotificationEntity> = emptyList()
)
