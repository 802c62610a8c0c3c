/*
 * Holds an interest's id, name, order and colour and makes it Parcelable. The name property is
 * filled from the JSON key description, while colour has no SerializedName and is matched by its
 * field name. writeToParcel writes id, name, order and colour in that order, and createFromParcel
 * reads them back in the same sequence.
 */
package com.nordetor.auto.automotive.entities.bulletin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InterestEntityAuto(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("description")
        var name: String = "",
        @SerializedName("order")
        var order: Int = -1,
        var colour: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(order)
        dest.writeString(colour)
    }

    class InterestCreator : Parcelable.Creator<InterestEntityAuto> {
        override fun createFromParcel(source: Parcel): InterestEntityAuto? {
            // Arguments evaluate left to right, matching the write order, and a null string in the
            // parcel makes !! throw.
            return InterestEntityAuto(
                    source.readString()!!, source.readString()!!,
                    source.readInt(), source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InterestEntityAuto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InterestEntityAuto> = InterestCreator()
    }
}
