package com.nordetor.serdata.entities.bulletin

import sh.FieldAlias

/** One tab of the home "tells you" section: a tag of audio cards for a radio station. */
data class SerTellYouTabEntity(
    @FieldAlias("id") val id: String = "",
    @FieldAlias("radioStationId") val radioStationId: String = "",
    @FieldAlias("type") val type: String = "",
    @FieldAlias("name") val name: String = "",
    @FieldAlias("order") val order: Int = -1,
    @FieldAlias("description") val description: String = "",
    @FieldAlias("active") val active: Boolean = false,
    @FieldAlias("createdAt") val createdAt: String = "",
    @FieldAlias("updatedAt") val updatedAt: String = "",
    var isSelected: Boolean = false
)
