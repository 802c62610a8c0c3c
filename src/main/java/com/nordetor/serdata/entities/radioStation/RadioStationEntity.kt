package com.nordetor.serdata.entities.radioStation

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One radio station as the app lists, selects and stores it (also as JSON in the preferences).
 * isSelected marks the station picked in a list; it travels in the parcel too.
 */
@Keep
@Parcelize
data class RadioStationEntity(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("frequency")
    val frequency: String = "",
    @SerializedName("normalizedName")
    val normalizedName: String = "",
    var isSelected: Boolean = false,
) : Parcelable {

    /**
     * True when this station's name is among the given names (the stations the user follows).
     */
    fun doRadioStationIsSelected(names: List<String>): Boolean = names.contains(name)

    /** isSelected under the name the news screen's view model sets. */
    var selected: Boolean get() = isSelected; @JvmName("setSelectedFlag") set(value) { isSelected = value }

    /** isSelected under the name the station selector's view model sets. */
    var selection: Boolean get() = isSelected; set(value) { isSelected = value }
}
