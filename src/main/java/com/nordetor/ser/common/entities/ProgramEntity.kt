package com.nordetor.ser.common.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A program (or section/podcast) as the content services list it: ids, priority, names, station,
 * presenter, images, type ("program", "section", "podcast"...), its podcast and its audios. An ad
 * slot among programs is a ProgramEntity of type "advertisement" carrying the ad unit (url), the
 * ad type (publisher), size, targeting key and list position.
 */
@Parcelize
data class ProgramEntity(
    val id: String = "",
    val programId: String = "",
    val priority: String = "",
    val programName: String = "",
    val radioStationId: String = "",
    val normalizedName: String = "",
    val presenter: String = "",
    val programImage: String = "",
    val type: String = "",
    val radioStationNormalized: String = "",
    val podcastImage: String? = "",
    val podcastId: String? = "",
    val programScheduleImage: String = "",
    val audios: List<AudioEntity> = emptyList(),
    val description: String = "",
    val url: String = "",
    val publisher: String = "",
    val size: List<AdvertisementSizeEntity>? = null,
    val pbskey: String = "",
    val position: Int = 0
) : Parcelable {
    /** An ad slot as the programme list's ad merge names its parts: the ad unit (url), its sizes and its type (publisher). */
    constructor(type: String, mediaUrlAndroid: String, mediaUrlSize: List<AdvertisementSizeEntity>?, mediaUrlType: String) :
        this(type = type, url = mediaUrlAndroid, size = mediaUrlSize, publisher = mediaUrlType)
}
