package com.nordetor.ser.common.entities

/** One cover alert bar: a text with an optional link (url); isFirst puts it above the schedule. */
data class CoverAlertBarEntity(
    val id: String = "",
    val text: String = "",
    val url: String? = null,
    val isFirst: Boolean = false
)
