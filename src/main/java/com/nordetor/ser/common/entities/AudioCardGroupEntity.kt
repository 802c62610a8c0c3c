/*
 * Describes a group of audio cards as string fields, a list of cards, an order number, an active
 * flag and two timestamp strings. Gson fills it through the serialized names, and Android can send
 * it between components as a Parcelable. The parcel holds six strings, the card count and each
 * card, then order, active as an int, createdAt and updatedAt. createFromParcel reads that same
 * sequence. card has no default, so every construction must pass a list.
 */
package com.nordetor.ser.common.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AudioCardGroupEntity(
    @field:SerializedName("image") var image: String = "",
    @field:SerializedName("cardSource") var cardSource: String = "",
    @field:SerializedName("mediaProvider") var mediaProvider: String = "",
    @field:SerializedName("name") var name: String = "",
    @field:SerializedName("id") var id: String = "",
    @field:SerializedName("type") var type: String = "",
    @field:SerializedName("card") var card: List<AudioCardEntity>,
    @field:SerializedName("order") var order: Int = -1,
    @field:SerializedName("active") var active: Boolean = false,
    @field:SerializedName("createdAt") var createdAt: String = "",
    @field:SerializedName("updatedAt") var updatedAt: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AudioCardGroupEntity> {
        override fun createFromParcel(source: Parcel): AudioCardGroupEntity {
            val image = source.readString()!!
            val cardSource = source.readString()!!
            val mediaProvider = source.readString()!!
            val name = source.readString()!!
            val id = source.readString()!!
            val type = source.readString()!!
            // The list is stored as its size followed by each element
            val count = source.readInt()
            val card = ArrayList<AudioCardEntity>(count)
            repeat(count) {
                card.add(AudioCardEntity.CREATOR.createFromParcel(source))
            }
            // Kotlin evaluates named arguments in the order they are written, so the reads for
            // order, active and the timestamps happen after the cards, as the layout requires.
            // Reordering these arguments would make them read the wrong values.
            return AudioCardGroupEntity(
                image = image,
                cardSource = cardSource,
                mediaProvider = mediaProvider,
                name = name,
                id = id,
                type = type,
                card = card,
                order = source.readInt(),
                active = source.readInt() != 0,
                createdAt = source.readString()!!,
                updatedAt = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AudioCardGroupEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(image)
        writeString(cardSource)
        writeString(mediaProvider)
        writeString(name)
        writeString(id)
        writeString(type)
        writeInt(card.size)
        for (item in card) {
            item.writeToParcel(this, flags)
        }
        writeInt(order)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        writeInt(if (active) 1 else 0)
        writeString(createdAt)
        writeString(updatedAt)
    }

    override fun describeContents() = 0
}
