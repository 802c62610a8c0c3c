/*
 * Carries one program search hit through a Parcel by hand. writeToParcel writes the seven fields
 * as strings in declaration order, and CREATOR reads them back in that same order, so any change
 * to one list must be made to the other.
 */
package com.nordetor.ser.common.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * One hit of the program search (ser/programs-info/find): a program, section or podcast, told
 * apart by type.
 */
data class SearchProgramEntity(
    val id: String = "",
    val type: String = "",
    val programName: String = "",
    val programPresenter: String = "",
    val programImage: String = "",
    val podcastImage: String? = null,
    val radioStationId: String = ""
) : Parcelable {

    /**
     * The order of these writes is the parcel layout that createFromParcel depends on;
     * podcastImage may be written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(programName)
        parcel.writeString(programPresenter)
        parcel.writeString(programImage)
        parcel.writeString(podcastImage)
        parcel.writeString(radioStationId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchProgramEntity> {
        /**
         * Positional arguments follow the write order; a null string becomes "" except for
         * podcastImage, which stays null as its type allows.
         */
        override fun createFromParcel(parcel: Parcel): SearchProgramEntity = SearchProgramEntity(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<SearchProgramEntity?> = arrayOfNulls(size)
    }
}
