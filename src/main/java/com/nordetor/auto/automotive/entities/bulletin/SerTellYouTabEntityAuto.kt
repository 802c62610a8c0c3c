/*
 * Holds one selectable tab entry for a radio station, with an active flag and timestamp strings
 * mapped from JSON, and moves it across Android components as a Parcelable. writeToParcel emits
 * the nine annotated fields followed by the isSelected flag, and TabEntityParcelCreator reads them
 * in that exact order. This means isSelected, the only var, survives parceling along with the
 * data.
 */
package com.nordetor.auto.automotive.entities.bulletin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// ===============================================
// |                                             |
// |             BULLETIN_TAB_ITEM               |
// |                                             |
// ===============================================
@Keep
data class SerTellYouTabEntityAuto(
    @SerializedName("id") val id: String = "",
    @SerializedName("radioStationId") val radioStationId: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("order") val order: Int = -1,
    @SerializedName("description") val description: String = "",
    @SerializedName("active") val active: Boolean = false,
    @SerializedName("createdAt") val createdAt: String = "",
    @SerializedName("updatedAt") val updatedAt: String = "",
    var isSelected: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.radioStationId)
        out.writeString(this.type)
        out.writeString(this.name)
        out.writeInt(this.order)
        out.writeString(this.description)
        // Booleans are encoded as the ints 1 or 0, and the reader treats any nonzero value as
        // true.
        out.writeInt(if (this.active) 1 else 0)
        out.writeString(this.createdAt)
        out.writeString(this.updatedAt)
        // isSelected is written last, after updatedAt, so it must stay the final read in
        // createFromParcel.
        out.writeInt(if (this.isSelected) 1 else 0)
    }

    class TabEntityParcelCreator : Parcelable.Creator<SerTellYouTabEntityAuto> {

        /**
         * Reads follow the same sequence of string and int calls as writeToParcel, and a mismatch
         * would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): SerTellYouTabEntityAuto {
            val id = parcel.readString()
            val radioStationId = parcel.readString()
            val type = parcel.readString()
            val name = parcel.readString()
            val order = parcel.readInt()
            val description = parcel.readString()
            val active = parcel.readInt() != 0
            val createdAt = parcel.readString()
            val updatedAt = parcel.readString()
            val isSelected = parcel.readInt() != 0

            // Any null string read from the parcel fails the !! assertions with
            // NullPointerException instead of using the empty-string defaults.
            return SerTellYouTabEntityAuto(
                id!!,
                radioStationId!!,
                type!!,
                name!!,
                order,
                description!!,
                active,
                createdAt!!,
                updatedAt!!,
                isSelected
            )
        }

        override fun newArray(size: Int): Array<SerTellYouTabEntityAuto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SerTellYouTabEntityAuto> = TabEntityParcelCreator()
    }
}
