package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio

import android.os.Parcel
import android.os.Parcelable
import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

/** States of the audio list screen. */
sealed class PodcastListState : SERState() {

    class DataLoaded(val entry: PodcastListViewEntry.PodcastList?, val audios: List<AudioModel>) : PodcastListState() {
        constructor(audios: List<AudioModel>) : this(null, audios)

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(entry, flags)
            dest.writeTypedList(audios)
        }

        companion object CREATOR : Parcelable.Creator<DataLoaded> {
            override fun createFromParcel(parcel: Parcel): DataLoaded {
                @Suppress("DEPRECATION")
                val entry = parcel.readParcelable<PodcastListViewEntry.PodcastList>(PodcastListViewEntry::class.java.classLoader)
                return DataLoaded(entry, readAudios(parcel))
            }

            override fun newArray(size: Int): Array<DataLoaded?> = arrayOfNulls(size)
        }
    }

    /** The list after a filter or a playback change; textDate is the date filter shown ("" none). */
    class UpdateState(var audios: List<AudioModel>, var textDate: String = "") : PodcastListState() {
        /** The view model's name for [audios]. */
        var audioModels: List<AudioModel>
            get() = audios
            set(value) { audios = value }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeTypedList(audios)
            dest.writeString(textDate)
        }

        companion object CREATOR : Parcelable.Creator<UpdateState> {
            override fun createFromParcel(parcel: Parcel): UpdateState =
                UpdateState(readAudios(parcel), parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<UpdateState?> = arrayOfNulls(size)
        }
    }

    /** The player paused or stopped the audio titled itemToPlay. */
    @Parcelize
    data class PauseState(val itemToPlay: String, val isPlaying: Boolean, val isPause: Boolean) : PodcastListState()

    /** Like PauseState, applied to the rows in place. */
    @Parcelize
    data class PauseStopping(val itemToPlay: String, val isPlaying: Boolean, val isPause: Boolean) : PodcastListState()

    /** The player plays the audio titled itemToPlay. */
    @Parcelize
    data class PlayState(val itemToPlay: String, val isPlaying: Boolean, val isPause: Boolean) : PodcastListState()
}

private fun readAudios(parcel: Parcel): List<AudioModel> =
    parcel.createTypedArrayList(AudioModel.CREATOR).orEmpty()
