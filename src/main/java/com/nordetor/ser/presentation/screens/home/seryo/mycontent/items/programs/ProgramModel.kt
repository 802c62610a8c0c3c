/*
 * Holds one program's display data and serialises it to a Parcel as six strings in declaration
 * order.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs

import android.os.Parcel
import android.os.Parcelable

data class ProgramModel(
    val id: String,
    val urlImage: String,
    val podcastImage: String,
    val title: String,
    val presenter: String,
    val normalizedName: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel, because a Parcel
        // stores values by position.
        dest.writeString(id)
        dest.writeString(urlImage)
        dest.writeString(podcastImage)
        dest.writeString(title)
        dest.writeString(presenter)
        dest.writeString(normalizedName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProgramModel> {
        override fun createFromParcel(parcel: Parcel): ProgramModel {
            return ProgramModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProgramModel?> {
            return arrayOfNulls(size)
        }
    }
}
