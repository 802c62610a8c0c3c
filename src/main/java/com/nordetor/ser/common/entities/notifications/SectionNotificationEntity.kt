package com.nordetor.ser.common.entities.notifications

import com.nordetor.ser.common.entities.ProgramEntity

/**
 * A programme section with the push topics its alert switches subscribe to. The section is
 * described like a programme (its programName is the name shown). The defaults let a database
 * snapshot build an entry with missing fields.
 */
data class SectionNotificationEntity(
    val section: ProgramEntity = ProgramEntity(),
    val notifications: List<NotificationEntity> = emptyList()
)
