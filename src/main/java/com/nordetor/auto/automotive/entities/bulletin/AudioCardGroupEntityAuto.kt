/*
 * Describes a named group of audio cards with an order, an active flag and two timestamp strings,
 * mapped to JSON keys through Gson's SerializedName, and makes the group Parcelable. writeToParcel
 * lays out six strings, then a card count followed by each card, then order, active as 1 or 0, and
 * the two timestamps. The nested creator reads that same sequence back, so any field that is added
 * or moved must change in both places. Each card is written by its own writeToParcel and read by
 * AudioCardEntityAuto's CREATOR, which ties this layout to that class's layout.
 */
package com.nordetor.auto.automotive.entities.bulletin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AudioCardGroupEntityAuto(
        @SerializedName("image")
        var image: String = "",
        @SerializedName("cardSource")
        var cardSource: String = "",
        @SerializedName("mediaProvider")
        var mediaProvider: String = "",
        @SerializedName("name")
        var name: String = "",
        @SerializedName("id")
        var id: String = "",
        @SerializedName("type")
        var type: String = "",
        @SerializedName("card")
        var card: MutableList<AudioCardEntityAuto>,
        @SerializedName("order")
        var order: Int = -1,
        @SerializedName("active")
        var active: Boolean = false,
        @SerializedName("createdAt")
        var createdAt: String = "",
        @SerializedName("updatedAt")
        var updatedAt: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(cardSource)
        dest.writeString(mediaProvider)
        dest.writeString(name)
        dest.writeString(id)
        dest.writeString(type)
        // Card count followed by each card written in place
        dest.writeInt(card.size)
        for (item in card) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(order)
        // The boolean is stored as an int, and createFromParcel treats any nonzero value as true.
        dest.writeInt(if (active) 1 else 0)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

    class AudioCardGroupCreator : Parcelable.Creator<AudioCardGroupEntityAuto> {
        override fun createFromParcel(parcel: Parcel): AudioCardGroupEntityAuto {
            with(parcel) {
                // The !! asserts that each string is non-null, so a null string in the parcel
                // throws a NullPointerException here.
                val image = readString()!!
                val cardSource = readString()!!
                val mediaProvider = readString()!!
                val name = readString()!!
                val id = readString()!!
                val type = readString()!!
                val cardCount = readInt()
                val cards = ArrayList<AudioCardEntityAuto>(cardCount)
                var index = 0
                // The loop runs exactly cardCount times, so a count of 0 gives an empty list.
                while (index != cardCount) {
                    cards.add(AudioCardEntityAuto.CREATOR.createFromParcel(this))
                    index++
                }
                return AudioCardGroupEntityAuto(
                        image,
                        cardSource,
                        mediaProvider,
                        name, id, type,
                        cards,
                        readInt(), (readInt() != 0),
                        readString()!!, readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<AudioCardGroupEntityAuto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioCardGroupEntityAuto> = AudioCardGroupCreator()
    }
}
