/*
 * Holds a named, ordered entry tied to a radio station together with its list of card groups. Gson
 * maps it from JSON through the serialized names, and it passes between Android components as a
 * Parcelable. writeToParcel lays out the six scalar fields and then the list, and
 * EntityParcelCreator reads them back in that exact order, so the two must change together.
 */
package com.nordetor.auto.automotive.entities.bulletin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// ===============================================
// |                                             |
// |             SER_TELL_YOU                    |
// |                                             |
// ===============================================
@Keep
data class SerTellYouEntityAuto constructor(
    @SerializedName("id") var id: String = "",
    @SerializedName("radioStationId") var radioStationId: String = "",
    @SerializedName("type") var type: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("order") var order: Int = -1,
    @SerializedName("description") var description: String = "",
    @SerializedName("section") var section: List<AudioCardGroupEntityAuto>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin never holds null in these strings, and the reader's non-null assertions depend on
     * that.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.radioStationId)
        out.writeString(this.type)
        out.writeString(this.name)
        out.writeInt(order)
        out.writeString(this.description)
        // Section list: size first, then each item
        out.writeInt(section.size)
        for (item in section) {
            item.writeToParcel(out, flags)
        }
    }

    class EntityParcelCreator : Parcelable.Creator<SerTellYouEntityAuto> {

        /**
         * A list of two groups is read as the size 2 followed by two group records. The group
         * type's CREATOR consumes each record from the current parcel position.
         */
        override fun createFromParcel(parcel: Parcel): SerTellYouEntityAuto {
            val id = parcel.readString()
            val radioStationId = parcel.readString()
            val type = parcel.readString()
            val name = parcel.readString()
            val order = parcel.readInt()
            val description = parcel.readString()
            val sectionSize = parcel.readInt()
            val section = ArrayList<AudioCardGroupEntityAuto>(sectionSize)
            var index = 0
            while (index != sectionSize) {
                section.add(AudioCardGroupEntityAuto.CREATOR.createFromParcel(parcel))
                index++
            }

            // A null string in the parcel makes these !! assertions throw NullPointerException
            // rather than falling back to the empty-string defaults.
            return SerTellYouEntityAuto(
                id!!,
                radioStationId!!,
                type!!,
                name!!,
                order,
                description!!,
                section
            )
        }

        override fun newArray(size: Int): Array<SerTellYouEntityAuto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SerTellYouEntityAuto> = EntityParcelCreator()
    }
}
