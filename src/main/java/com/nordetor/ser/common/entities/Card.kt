package com.nordetor.ser.common.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One card of a programs/podcasts carousel: a program or podcast with its texts and images, or an
 * ad slot (type "advertisment") with its ad type, ad unit, size and targeting key.
 */
@Parcelize
data class Card(
    val cardId: String = "",
    var titleCarrusel: String = "",
    val programTitle: String = "",
    val description: String = "",
    val presenter: String = "",
    val image: String = "",
    val podcastImage: String = "",
    val programType: String = "",
    val position: Int = 0,
    val programId: String = "",
    val type: String = "",
    val adType: String = "",
    val android: String = "",
    val size: List<AdvertisementSizeEntity>? = null,
    val pbskey: String = "",
    /** A second image of the program, used when the card has no podcast image ("null" when absent). */
    val secondaryImage: String = ""
) : Parcelable {
    /** The dispatchers' name for [programType]. */
    val viewType get() = programType
}
