package com.nordetor.ser.common.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The image of a news item with its caption.
 */
@Parcelize
data class NewsDetailImageEntity(
    val url: String = "",
    val caption: String = "",
) : Parcelable
