package com.nordetor.serdata.entities.audio

import android.os.Parcel
import android.os.Parcelable

/**
 * Where an audio is played from: its stream url and the url of its classification (tfp) tag.
 */
data class AudioUrlEntity(
    val audioUrl: String = "",
    val tfpUrl: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(audioUrl)
        dest.writeString(tfpUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AudioUrlEntity> {
        override fun createFromParcel(source: Parcel): AudioUrlEntity =
            AudioUrlEntity(source.readString() ?: "", source.readString() ?: "")

        override fun newArray(size: Int): Array<AudioUrlEntity?> = arrayOfNulls(size)
    }
}
