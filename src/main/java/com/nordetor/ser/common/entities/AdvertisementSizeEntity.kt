/*
 * Holds an ad's height and width, which default to -1, and moves them through a Parcel as two
 * ints.
 */
package com.nordetor.ser.common.entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AdvertisementSizeEntity(
    var height: Int = -1,
    var width: Int = -1
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AdvertisementSizeEntity> {
        override fun createFromParcel(parcel: Parcel): AdvertisementSizeEntity {
            // The arguments are positional, so the first int read becomes height and the second
            // becomes width, matching the write order.
            return AdvertisementSizeEntity(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AdvertisementSizeEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(height)
        writeInt(width)
    }

    override fun describeContents() = 0
}
