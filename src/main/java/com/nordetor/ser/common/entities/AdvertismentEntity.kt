package com.nordetor.ser.common.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * One ad slot as the content services describe it: the Android and iOS ad units, the position in
 * the list where it goes, its type, the targeting key (pbskey), the ad sizes it accepts and its
 * sticky size.
 */
data class AdvertismentEntity(
    val android: String = "",
    val ios: String = "",
    val position: Int = 0,
    val type: String = "",
    var pbskey: String = "",
    val size: List<AdvertisementSizeEntity> = emptyList(),
    val stickySize: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(android)
        parcel.writeString(ios)
        parcel.writeInt(position)
        parcel.writeString(type)
        parcel.writeString(pbskey)
        parcel.writeInt(size.size)
        size.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(stickySize)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AdvertismentEntity> {
        override fun createFromParcel(parcel: Parcel): AdvertismentEntity = AdvertismentEntity(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            MutableList(parcel.readInt()) { AdvertisementSizeEntity.CREATOR.createFromParcel(parcel) },
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<AdvertismentEntity?> = arrayOfNulls(size)
    }
}
