package com.nordetor.ser.common.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One news section tab ("Portada" is the front page). isSelected marks the tab shown now.
 */
@Parcelize
data class NewsSectionEntity(
    val id: String = "",
    val name: String = "",
    val normalizedName: String = "",
    var isSelected: Boolean = false,
) : Parcelable {
    /** isSelected and id under the names the news screen and its view model use. */
    var selected: Boolean get() = isSelected; @JvmName("setSelectedFlag") set(value) { isSelected = value }
    val sectionId: String get() = id
}
