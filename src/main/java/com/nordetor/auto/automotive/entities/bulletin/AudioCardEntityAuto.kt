/*
 * Holds one audio card as a Gson-mapped data model that Android can also pass between components
 * as a Parcelable. writeToParcel flattens every field into a Parcel in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order to rebuild the object. The two lists
 * are written as a count followed by their items, and each item is handled by the item type's own
 * writeToParcel and CREATOR. Adding, removing or reordering a field means changing both methods in
 * the same way.
 */
package com.nordetor.auto.automotive.entities.bulletin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class AudioCardEntityAuto(
    @SerializedName("cardId")
    var cardId: String = "",

    @SerializedName("programId")
    var programId: String? = "",

    @SerializedName("sectionId")
    var sectionId: String? = "",

    @SerializedName("id")
    var id: String = "",

    @SerializedName("type")
    var type: String = "",

    @SerializedName("accountName")
    var accountName: String = "",

    @SerializedName("urlAudio")
    var urlAudio: String = "",

    @SerializedName("urlAudioTfp")
    var urlAudioTfp: String = "",

    @SerializedName("normalizedId")
    var normalizedId: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("description")
    var description: String = "",

    @SerializedName("presenter")
    var presenter: String = "",

    @SerializedName("image")
    var image: String = "",

    @SerializedName("order")
    var order: Int = -1,

    @SerializedName("audioLength")
    var audioLength: Int = -1,

    @SerializedName("interests")
    var interests: List<InterestEntityAuto> = listOf(),

    @SerializedName("viewType")
    var viewType: String = "",

    @SerializedName("publicationDateStart")
    var publicationDateStart: String = "",

    @SerializedName("sectionName")
    var sectionName: String = "",

    @SerializedName("stationId")
    var stationId: String = "",

    @SerializedName("tagRadioStationName")
    var tagRadioStationName: String = "",

    @SerializedName("tagProgramName")
    var tagProgramName: String = "",

    @SerializedName("tagSectionName")
    var tagSectionName: String = "",

    var adUnit: String = "",

    var adType: String = "",

    var isPlaying: Boolean = false,

    var size: List<AdvertisementSizeEntityAuto> = listOf(),
) : Parcelable {
    // Zero means the parcel carries no file descriptors.
    override fun describeContents() = 0

    // The write order is the format itself, because a Parcel stores no field names; for example,
    // cardId must be the first string and isPlaying the int just after adType, or the reader
    // shifts every later value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardId)
        dest.writeString(programId)
        dest.writeString(sectionId)
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(accountName)
        dest.writeString(urlAudio)
        dest.writeString(urlAudioTfp)
        dest.writeString(normalizedId)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(presenter)
        dest.writeString(image)
        dest.writeInt(order)
        dest.writeInt(audioLength)
        // Lists are written as a count followed by each item
        dest.writeInt(interests.size)
        for (interest in interests) {
            // Each interest writes its fields straight into the same parcel with no marker between
            // items, so InterestEntityAuto's reader must consume exactly what its writer produces.
            interest.writeToParcel(dest, flags)
        }
        dest.writeString(viewType)
        dest.writeString(publicationDateStart)
        dest.writeString(sectionName)
        dest.writeString(stationId)
        dest.writeString(tagRadioStationName)
        dest.writeString(tagProgramName)
        dest.writeString(tagSectionName)
        dest.writeString(adUnit)
        dest.writeString(adType)
        // Parcel has no boolean writer here, so true becomes 1 and false becomes 0.
        dest.writeInt(if (isPlaying) 1 else 0)
        // Two ad sizes, for example, are written as the int 2 followed by the two sizes' fields.
        dest.writeInt(size.size)
        for (adSize in size) {
            adSize.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioCardEntityAuto> = object : Parcelable.Creator<AudioCardEntityAuto> {
            // Reads in exactly the write order. programId and sectionId are read as nullable
            // strings to match their types, while !! on every other string throws
            // NullPointerException if a null was written there.
            override fun createFromParcel(source: Parcel) = AudioCardEntityAuto(
                cardId = source.readString()!!,
                programId = source.readString(),
                sectionId = source.readString(),
                id = source.readString()!!,
                type = source.readString()!!,
                accountName = source.readString()!!,
                urlAudio = source.readString()!!,
                urlAudioTfp = source.readString()!!,
                normalizedId = source.readString()!!,
                name = source.readString()!!,
                description = source.readString()!!,
                presenter = source.readString()!!,
                image = source.readString()!!,
                order = source.readInt(),
                audioLength = source.readInt(),
                interests = run {
                    // The count written before the items controls the loop; a count of 0 skips the
                    // loop and yields an empty list.
                    val count = source.readInt()
                    // A negative count would make the ArrayList constructor throw
                    // IllegalArgumentException before any item is read.
                    val list = ArrayList<InterestEntityAuto>(count)
                    var i = 0
                    while (i != count) {
                        list.add(InterestEntityAuto.CREATOR.createFromParcel(source))
                        i++
                    }
                    list
                },
                viewType = source.readString()!!,
                publicationDateStart = source.readString()!!,
                sectionName = source.readString()!!,
                stationId = source.readString()!!,
                tagRadioStationName = source.readString()!!,
                tagProgramName = source.readString()!!,
                tagSectionName = source.readString()!!,
                adUnit = source.readString()!!,
                adType = source.readString()!!,
                isPlaying = source.readInt() != 0,
                size = run {
                    // Mirrors the interests loop. This count must be read only after isPlaying,
                    // because that is where writeToParcel puts it.
                    val count = source.readInt()
                    val list = ArrayList<AdvertisementSizeEntityAuto>(count)
                    var i = 0
                    while (i != count) {
                        list.add(AdvertisementSizeEntityAuto.CREATOR.createFromParcel(source))
                        i++
                    }
                    list
                }
            )

            // Required by Parcelable.Creator; returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<AudioCardEntityAuto?> = arrayOfNulls(size)
        }
    }
}
