package com.nordetor.ser.common.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The podcasts cover page: its title and its sections in display order.
 */
@Parcelize
data class CoverPageEntity(
    val name: String = "",
    val sections: List<SectionEntity> = emptyList()
) : Parcelable
