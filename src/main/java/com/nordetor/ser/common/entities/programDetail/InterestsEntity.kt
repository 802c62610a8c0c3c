/*
 * Carries one interest through a Parcel by hand: writeToParcel writes id then description, and
 * CREATOR reads them in that order, turning a null string into an empty one.
 */
package com.nordetor.ser.common.entities.programDetail

import android.os.Parcel
import android.os.Parcelable

/**
 * A thematic interest a program, section or podcast is tagged with.
 */
data class InterestsEntity(
    val id: String = "",
    val description: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InterestsEntity> {
        /**
         * Must read in the same order that writeToParcel writes.
         */
        override fun createFromParcel(parcel: Parcel): InterestsEntity = InterestsEntity(
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<InterestsEntity?> = arrayOfNulls(size)
    }
}
