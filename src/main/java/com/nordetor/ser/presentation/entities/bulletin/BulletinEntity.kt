package com.nordetor.ser.presentation.entities.bulletin

import com.nordetor.ser.common.entities.AdvertisementSizeEntity

/**
 * One row of the daily bulletins list: a bulletin audio, or an ad slot (type "advertisment",
 * carrying only the ad fields: adUnit, adType, size, pbskey). duration is the audio length, -1 for
 * an ad slot; isPlaying and isLoading mark the row's playback.
 */
data class BulletinEntity(
    val audioId: String = "",
    val radioStationId: String = "",
    val title: String = "",
    val publicationDate: String = "",
    val duration: Long = 0L,
    val image: String = "",
    val url: String = "",
    val urlTfp: String = "",
    val type: String = "",
    val stationId: String = "",
    val tagRadioStationName: String = "",
    val tagProgramName: String = "",
    val tagSectionName: String = "",
    var isFavorite: Boolean = false,
    var isPlaying: Boolean = false,
    var isLoading: Boolean = false,
    val adUnit: String = "",
    val adType: String = "",
    val size: List<AdvertisementSizeEntity> = emptyList(),
    var pbskey: String = ""
)
