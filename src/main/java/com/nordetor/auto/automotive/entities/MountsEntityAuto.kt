/*
 * Holds one stream mount record parsed from JSON by Gson, whose @SerializedName keys map each JSON
 * key to a constructor field, and lets it pass between Android components as a Parcelable.
 * writeToParcel flattens the thirteen fields into a Parcel in a fixed order, and CREATOR rebuilds
 * the object by reading them back in that same order, so the two lists must stay aligned.
 */
package com.nordetor.auto.automotive.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MountsEntityAuto(
    @SerializedName("mount")
    val mount: String = "",
    @SerializedName("lowDelay")
    val lowDelay: Boolean = false,
    @SerializedName("id")
    val id: Int,
    @SerializedName("codec")
    val codec: String,
    @SerializedName("bitRate")
    val bitRate: Int,
    @SerializedName("streamingUrl")
    val streamingUrl: String,
    @SerializedName("plsUrl")
    val plsUrl: String,
    @SerializedName("frequency")
    val frequency: String,
    @SerializedName("idStationT")
    val idStationT: Int,
    @SerializedName("primary")
    val primary: Boolean,
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MountsEntityAuto> = object : Parcelable.Creator<MountsEntityAuto> {
            // Reads values by position, so argument n here must be the nth value written by
            // writeToParcel; changing the order on one side only would, for example, put bitRate's
            // int into id without any error.
            override fun createFromParcel(source: Parcel): MountsEntityAuto = MountsEntityAuto(
                source.readString()!!,
                source.readInt() != 0,
                source.readInt(),
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!,
            )
            override fun newArray(size: Int): Array<MountsEntityAuto?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mount)
        // Booleans travel as ints: true becomes 1 and false becomes 0, and the reader treats any
        // nonzero value as true.
        parcel.writeInt((if (lowDelay) 1 else 0))
        parcel.writeInt(id)
        parcel.writeString(codec)
        parcel.writeInt(bitRate)
        parcel.writeString(streamingUrl)
        parcel.writeString(plsUrl)
        parcel.writeString(frequency)
        parcel.writeInt(idStationT)
        parcel.writeInt((if (primary) 1 else 0))
        parcel.writeInt((if (active) 1 else 0))
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }
}
