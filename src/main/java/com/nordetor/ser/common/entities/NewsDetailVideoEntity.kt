package com.nordetor.ser.common.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The video of a news item; an empty url means the item has none.
 */
@Parcelize
data class NewsDetailVideoEntity(
    val url: String = "",
    val image: String = "",
    val caption: String = "",
    val id: String = "",
    val name: String = "",
    val urlYoutube: String = "",
    val tagRadioStationName: String = "",
    val tagProgramName: String = "",
    val tagSectionName: String = "",
) : Parcelable
