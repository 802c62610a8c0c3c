package com.nordetor.serdata.entities.bulletin

import com.google.gson.annotations.SerializedName

/** One tab of the home "tells you" section: a tag of audio cards for a radio station. */
data class SerTellYouTabEntity(
    @SerializedName("id") val id: String = "",
    @SerializedName("radioStationId") val radioStationId: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("order") val order: Int = -1,
    @SerializedName("description") val description: String = "",
    @SerializedName("active") val active: Boolean = false,
    @SerializedName("createdAt") val createdAt: String = "",
    @SerializedName("updatedAt") val updatedAt: String = "",
    var isSelected: Boolean = false
)
