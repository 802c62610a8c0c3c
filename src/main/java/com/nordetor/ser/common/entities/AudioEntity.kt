/*
 * Makes AudioEntity a Parcelable by hand: writeToParcel writes every field in a fixed order, and
 * the CREATOR rebuilds the entity by reading them back in that same order. The nested
 * AudioUrlEntity is written and read in place through its own writeToParcel and CREATOR. Any null
 * string read back becomes "", so an AudioEntity never holds null text.
 */
package com.nordetor.ser.common.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.nordetor.serdata.entities.audio.AudioUrlEntity

/**
 * One podcast audio as the content service sends it (JSON names are the field names). Same fields
 * as FeaturedPodcastEntity, which is built from it one to one; localUrl is set on this device for a
 * downloaded copy.
 */
@Keep
data class AudioEntity(
    val sectionId: String = "",
    val audioId: String = "",
    val programId: String = "",
    val publicationDateStart: String = "",
    val programName: String = "",
    val audioName: String = "",
    val presenterName: String = "",
    val audioLength: Int = -1,
    val programImage: String = "",
    val deviceType: String = "",
    val audioImage: String = "",
    val audioUrl: AudioUrlEntity = AudioUrlEntity(),
    val audioSize: String = "",
    val stationId: String = "",
    val tagRadioStationName: String = "",
    val tagProgramName: String = "",
    val tagSectionName: String = "",
    val interestId: String = "",
    var localUrl: String = ""
) : Parcelable {

    /**
     * Field order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sectionId)
        dest.writeString(audioId)
        dest.writeString(programId)
        dest.writeString(publicationDateStart)
        dest.writeString(programName)
        dest.writeString(audioName)
        dest.writeString(presenterName)
        // Written as a raw int, so the -1 default for an unknown length comes back as -1.
        dest.writeInt(audioLength)
        dest.writeString(programImage)
        dest.writeString(deviceType)
        dest.writeString(audioImage)
        // The nested audio URL is written inline, with no length or null marker, so reading must
        // call AudioUrlEntity.CREATOR at exactly this point in the sequence.
        audioUrl.writeToParcel(dest, flags)
        dest.writeString(audioSize)
        dest.writeString(stationId)
        dest.writeString(tagRadioStationName)
        dest.writeString(tagProgramName)
        dest.writeString(tagSectionName)
        dest.writeString(interestId)
        dest.writeString(localUrl)
    }

    /**
     * 0 declares no special contents, such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AudioEntity> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so this argument list is
         * also the read order and must match writeToParcel. Reading one field out of place shifts
         * every later read.
         */
        override fun createFromParcel(parcel: Parcel): AudioEntity = AudioEntity(
            sectionId = parcel.readString() ?: "",
            audioId = parcel.readString() ?: "",
            programId = parcel.readString() ?: "",
            publicationDateStart = parcel.readString() ?: "",
            programName = parcel.readString() ?: "",
            audioName = parcel.readString() ?: "",
            presenterName = parcel.readString() ?: "",
            audioLength = parcel.readInt(),
            programImage = parcel.readString() ?: "",
            deviceType = parcel.readString() ?: "",
            audioImage = parcel.readString() ?: "",
            audioUrl = AudioUrlEntity.CREATOR.createFromParcel(parcel),
            audioSize = parcel.readString() ?: "",
            stationId = parcel.readString() ?: "",
            tagRadioStationName = parcel.readString() ?: "",
            tagProgramName = parcel.readString() ?: "",
            tagSectionName = parcel.readString() ?: "",
            interestId = parcel.readString() ?: "",
            localUrl = parcel.readString() ?: ""
        )

        /**
         * Returns an array of nulls that the framework fills in.
         */
        override fun newArray(size: Int): Array<AudioEntity?> = arrayOfNulls(size)
    }
}
