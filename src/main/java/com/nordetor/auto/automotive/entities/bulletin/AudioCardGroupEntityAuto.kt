package com.nordetor.auto.automotive.entities.bulletin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sh.b_2

@Keep
data class AudioCardGroupEntityAuto(
        @b_2("image")
        var image: String = "",
        @b_2("cardSource")
        var cardSource: String = "",
        @b_2("mediaProvider")
        var mediaProvider: String = "",
        @b_2("name")
        var name: String = "",
        @b_2("id")
        var id: String = "",
        @b_2("type")
        var type: String = "",
        @b_2("card")
        var card: MutableList<AudioCardEntityAuto>,
        @b_2("order")
        var order: Int = -1,
        @b_2("active")
        var active: Boolean = false,
        @b_2("createdAt")
        var createdAt: String = "",
        @b_2("updatedAt")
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
        // The flag is stored as an int, and any nonzero value reads back as true.
        dest.writeInt(if (active) 1 else 0)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

    class AudioCardGroupCreator : Parcelable.Creator<AudioCardGroupEntityAuto> {
        /**
         * Reads must follow writeToParcel exactly: six strings, the card count, the cards, order,
         * the active flag, createdAt, then updatedAt.
         */
        override fun createFromParcel(parcel: Parcel): AudioCardGroupEntityAuto {
            with(parcel) {
                // Each !! throws if a null string was read, which writeToParcel never writes.
                val image = readString()!!
                val cardSource = readString()!!
                val mediaProvider = readString()!!
                val name = readString()!!
                val id = readString()!!
                val type = readString()!!
                val cardCount = readInt()
                val cards = ArrayList<AudioCardEntityAuto>(cardCount)
                var index = 0
                while (index != cardCount) {
                    // The cards are read back by AudioCardEntityAuto's own CREATOR, so any change
                    // to its layout shifts every field read after the list.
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
