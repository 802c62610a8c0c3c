package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections

import android.os.Parcel
import android.os.Parcelable

/**
 * One followed section as the saved-content lists show it. Built from a FavouriteSectionEntity:
 * programImage, podcastImage, programName, id, an empty subtitle, normalizedName, programId and
 * programPresenter, in that order.
 */
data class SectionModel(
    val image: String,
    val podcastImage: String,
    val title: String,
    val id: String,
    val subtitle: String,
    val normalizedName: String,
    val programId: String,
    val presenter: String
) : Parcelable {
    /** The section list's name for [image]. */
    val urlImage get() = image


    /**
     * Field order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(podcastImage)
        dest.writeString(title)
        dest.writeString(id)
        dest.writeString(subtitle)
        dest.writeString(normalizedName)
        dest.writeString(programId)
        dest.writeString(presenter)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionModel> {
        override fun createFromParcel(parcel: Parcel): SectionModel {
            return SectionModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SectionModel?> {
            return arrayOfNulls(size)
        }
    }
}
