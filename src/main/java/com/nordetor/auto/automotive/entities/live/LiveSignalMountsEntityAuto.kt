/*
 * Pairs a list of live signals with one further signal, for Gson parsing and Parcelable transfer.
 * The parcel holds the list size, then each list element written by LiveSignalEntityAuto itself,
 * then the single signalMounts entry. createFromParcel reads these back in the same order, so each
 * nested reader must consume exactly what its writer wrote.
 */
package com.nordetor.auto.automotive.entities.live

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveSignalMountsEntityAuto(
    @field:SerializedName("signalsMounts") val signalsMounts: List<LiveSignalEntityAuto> = emptyList(),
    @field:SerializedName("signalMounts") val signalMounts: LiveSignalEntityAuto = LiveSignalEntityAuto()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LiveSignalMountsEntityAuto> {
        override fun createFromParcel(source: Parcel): LiveSignalMountsEntityAuto {
            // The list is stored as its size followed by each element
            val count = source.readInt()
            val signalsMounts = ArrayList<LiveSignalEntityAuto>(count)
            repeat(count) {
                signalsMounts.add(LiveSignalEntityAuto.CREATOR.createFromParcel(source))
            }
            // This is read after the list because it was written last; when the list is empty, it
            // follows the count of 0 directly.
            val signalMounts = LiveSignalEntityAuto.CREATOR.createFromParcel(source)
            return LiveSignalMountsEntityAuto(signalsMounts, signalMounts)
        }

        override fun newArray(size: Int): Array<LiveSignalMountsEntityAuto?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(signalsMounts.size)
        for (signal in signalsMounts) {
            signal.writeToParcel(this, flags)
        }
        signalMounts.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0
}
