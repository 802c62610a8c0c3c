/*
 * Carries a radio station's id, name, frequency and normalized name from JSON, plus a mutable
 * isSelected flag, and parcels all five values in the same order that CREATOR reads them back.
 */
package com.nordetor.auto.automotive.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import gf.JsonModel
import com.google.gson.annotations.SerializedName

@JsonModel
@Keep
data class RadioStationEntityAuto(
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
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RadioStationEntityAuto> = object : Parcelable.Creator<RadioStationEntityAuto> {
            // Reads four strings and then the selection int, matching writeToParcel's order; a
            // nonzero int restores isSelected as true.
            override fun createFromParcel(source: Parcel): RadioStationEntityAuto = RadioStationEntityAuto(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<RadioStationEntityAuto?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(frequency)
        parcel.writeString(normalizedName)
        parcel.writeInt(if (isSelected) 1 else 0)
    }
}
