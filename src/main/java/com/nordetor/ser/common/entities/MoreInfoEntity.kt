package com.nordetor.ser.common.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A "more information" link under a news item: another news item by newsId, or else a plain url.
 */
@Parcelize
data class MoreInfoEntity(
    val newsId: String = "",
    val url: String = "",
) : Parcelable
