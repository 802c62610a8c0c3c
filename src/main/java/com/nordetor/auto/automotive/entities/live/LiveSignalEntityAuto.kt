/*
 * Carries one live signal entry (a url, a priority string and a list of mounts) that Gson fills
 * through the serialized names and that Android can pass between components as a Parcelable. A
 * Parcel holds no field names, so createFromParcel must read in exactly the order writeToParcel
 * writes: url, signalPriority, the mount count, then each mount.
 */
package com.nordetor.auto.automotive.entities.live

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.nordetor.auto.automotive.entities.MountsEntityAuto

import com.google.gson.annotations.SerializedName

@Keep
data class LiveSignalEntityAuto(
    @field:SerializedName("url") val url: String = "",
    @field:SerializedName("signalPriority") val signalPriority: String = "",
    @field:SerializedName("mounts") val mounts: List<MountsEntityAuto> = emptyList()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LiveSignalEntityAuto> {
        override fun createFromParcel(source: Parcel): LiveSignalEntityAuto {
            // readString returns null only when null was written, and these non-null fields never
            // write null, so the !! holds for parcels made by writeToParcel.
            val url = source.readString()!!
            val signalPriority = source.readString()!!
            // The list is stored as its size followed by each element
            val count = source.readInt()
            val mounts = ArrayList<MountsEntityAuto>(count)
            repeat(count) {
                mounts.add(MountsEntityAuto.CREATOR.createFromParcel(source))
            }
            return LiveSignalEntityAuto(url, signalPriority, mounts)
        }

        override fun newArray(size: Int): Array<LiveSignalEntityAuto?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeString(signalPriority)
        // With an empty list this writes 0 and the reader's loop runs zero times.
        writeInt(mounts.size)
        for (mount in mounts) {
            mount.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0

}
