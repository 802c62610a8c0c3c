package com.nordetor.ser.common.entities.notifications

/**
 * One push topic as the settings store lists it: id builds the tag, name is shown beside the
 * switch; an automatic topic is tagged by content id rather than by normalized name. The defaults
 * let a database snapshot build an entry with missing fields.
 */
data class NotificationEntity(
    val id: String = "",
    val name: String = "",
    val automatic: Boolean = false
)
