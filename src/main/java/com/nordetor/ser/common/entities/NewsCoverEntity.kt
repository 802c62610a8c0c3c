package com.nordetor.ser.common.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One card of the news cover. leading marks the lead card; type "advertisment" marks an ad slot,
 * which uses only the ad fields (size, adUnit, adType, pbskey). isPlaying follows the player for
 * the card's audio.
 */
@Parcelize
data class NewsCoverEntity(
    val newsId: String = "",
    val titleFront: String = "",
    val author: String = "",
    val date: String = "",
    val frontPhoto: String = "",
    val audioPhoto: String? = null,
    val audioUrl: String? = null,
    val videoUrl: String? = null,
    val leading: Boolean = false,
    val type: String = "",
    var isPlaying: Boolean = false,
    val adUnit: String = "",
    val adType: String = "",
    val size: List<AdvertisementSizeEntity> = emptyList(),
    val pbskey: String = "",
    /** The news' section, shown on the station news rows of the home cover. */
    val section: String = "",
) : Parcelable {
    /** The dispatchers' name for [isPlaying]. */
    var playing: Boolean
        get() = isPlaying
        @JvmName("setPlayingAlias") set(value) { isPlaying = value }
}
