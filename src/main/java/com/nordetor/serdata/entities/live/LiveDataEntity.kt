package com.nordetor.serdata.entities.live

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One entry of a station's live schedule: the programme on air, its times, images and links.
 */
@Keep
@Parcelize
data class LiveDataEntity(
    @SerializedName("date")
    val date: String = "",
    @SerializedName("emissionType")
    var emissionType: String = "",
    @SerializedName("endTime")
    val endTime: String = "",
    @SerializedName("presenterName")
    var presenterName: String = "",
    @SerializedName("priority")
    val priority: Int = -1,
    @SerializedName("programImage")
    val programImage: String = "",
    @SerializedName("programName")
    var programName: String = "",
    @SerializedName("programScheduleImage")
    var programScheduleImage: String = "",
    @SerializedName("radioStationId")
    val radioStationId: String = "",
    @SerializedName("startTime")
    val startTime: String = "",
    @SerializedName("videoUrl")
    var videoUrl: String = "",
    @SerializedName("audioUrl")
    var audioUrl: String? = "",
    @SerializedName("programScheduleId")
    val programScheduleId: String = "",
    @SerializedName("programEmail")
    val programEmail: String = "",
    @SerializedName("programWhatsapp")
    val programWhatsapp: String = "",
    @SerializedName("altDateStart")
    var altDateStart: String? = "",
    @SerializedName("altDateEnd")
    var altDateEnd: String? = "",
    @SerializedName("startTimeVideo")
    var startTimeVideo: String? = "",
    @SerializedName("endTimeVideo")
    var endTimeVideo: String? = "",
    @SerializedName("programId")
    var programId: Int = -1,
    @SerializedName("radioStationNormalizedName")
    var radioStationNormalizedName: String = "",
    var programNameNormalized: String = "",
    var sectionNameNormalized: String = "",
    @SerializedName("radioStationName")
    var radioStationName: String = ""
) : Parcelable {
    /** The station the entry is on air on: what the cover matches against the playing item. */
    fun id() = radioStationId
}
