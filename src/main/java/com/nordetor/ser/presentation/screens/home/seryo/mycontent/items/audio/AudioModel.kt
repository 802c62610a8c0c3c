/*
 * Wraps an audio entity with the mutable flags a list row needs (playing, loading, paused) and two
 * LiveData holders for download progress and playback state. Equality and hashing depend only on
 * the audio id, so the flags can change in place without changing identity. The model can be
 * written to and rebuilt from a Parcel, and it converts itself into the entry used by the
 * contextual dialog.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.MutableLiveData

import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.common.entities.ProgramEntity

import java.util.ArrayList

/**
 * The three flags are vars because screens change them on existing instances rather than creating
 * new models.
 */
class AudioModel(
    val audio: AudioEntity,
    var isPlaying: Boolean,
    var isLoading: Boolean,
    var isPause: Boolean
) : Parcelable {

    /**
     * Neither LiveData is written to the Parcel, so a model rebuilt by CREATOR starts with both
     * holders empty.
     */
    val downloadProgress = MutableLiveData<DownloadProgressEntity>()
    val playbackState = MutableLiveData<SERStateEntity>()

    /**
     * Only audioId is compared, so two models with the same id but different flags are equal; this
     * matches hashCode, so a set or map keeps one entry per audio.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioModel) return false
        if (audio.audioId != other.audio.audioId) return false
        return true
    }

    override fun hashCode(): Int {
        return audio.audioId.hashCode()
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the audio first, then isPlaying, isLoading and isPause as ints;
     * createFromParcel must read them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        audio.writeToParcel(dest, flags)
        dest.writeInt(if (this.isPlaying) 1 else 0)
        dest.writeInt(if (this.isLoading) 1 else 0)
        dest.writeInt(if (this.isPause) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AudioModel> {
        override fun createFromParcel(parcel: Parcel): AudioModel {
            // Any nonzero int reads back as true, mirroring the 1/0 written in writeToParcel.
            return AudioModel(
                AudioEntity.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AudioModel?> = arrayOfNulls(size)
    }

    override fun toString(): String {
        return "AudioModel(audio=$audio, isPlaying=$isPlaying, isLoading=$isLoading, isPause=$isPause)"
    }

    /**
     * typeElement is always "audio" and position is always 0; duration is the raw length as text,
     * so a length of 180 becomes "180".
     */
    fun toDialogEntry(
        programs: ArrayList<ProgramEntity>?,
    ) = ContextualDialogViewEntry(
        id = audio.audioId,
        idProgram = audio.programId,
        title = audio.audioName,
        image = audio.audioImage,
        duration = audio.audioLength.toString(),
        programs = programs,
        typeElement = "audio",
        position = 0,
        contentUrl = audio.audioUrl.audioUrl,
        tfpUrl = audio.audioUrl.tfpUrl,
        publicationDateStart = audio.publicationDateStart,
        typeRadio = audio.tagRadioStationName,
        nameProgram = audio.tagProgramName,
        nameSection = audio.tagSectionName
    )
}
