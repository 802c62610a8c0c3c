package com.nordetor.ser.common.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An embedded social post: the markup to show (data) and the base URL it loads against.
 */
@Parcelize
data class NewsDetailSocialEntity(
    val baseUrl: String = "",
    val data: String? = null,
) : Parcelable
