/*
 * Stores a height and width, both -1 unless given, and lets them pass through an Android Parcel.
 * writeToParcel writes height then width as ints, and the nested creator reads them back in that
 * same order, so the two must change together.
 */
package com.nordetor.auto.automotive.entities.bulletin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AdvertisementSizeEntityAuto(
        var height: Int = -1,
        var width: Int = -1) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(height)
        dest.writeInt(width)
    }

    class AdvertisementSizeCreator : Parcelable.Creator<AdvertisementSizeEntityAuto> {
        override fun createFromParcel(parcel: Parcel): AdvertisementSizeEntityAuto {
            with(parcel) {
                // Kotlin evaluates arguments left to right, so the first readInt fills height and
                // the second fills width.
                return AdvertisementSizeEntityAuto(readInt(), readInt())
            }
        }

        override fun newArray(size: Int): Array<AdvertisementSizeEntityAuto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvertisementSizeEntityAuto> = AdvertisementSizeCreator()
    }
}
