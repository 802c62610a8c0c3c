package com.nordetor.ser.presentation.screens.home.seryo.myplaylist

import android.os.Parcel
import android.os.Parcelable
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.SERState
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel

sealed class MyPlaylistState : SERState() {

    /** The user's playlist; the audios' row state (playing, downloaded...) is not parcelled. */
    class DataLoaded(val audioItem: MyPlaylistItem, val isUserLogged: Boolean) : MyPlaylistState() {
        /** The loaded-state handler's name for [audioItem]. */
        val playlist get() = audioItem

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isUserLogged) 1 else 0)
            dest.writeTypedList(audioItem.audios.map { it.audio })
        }

        companion object CREATOR : Parcelable.Creator<DataLoaded> {
            override fun createFromParcel(parcel: Parcel): DataLoaded {
                val logged = parcel.readInt() != 0
                val audios = parcel.createTypedArrayList(AudioEntity.CREATOR).orEmpty()
                return DataLoaded(
                    MyPlaylistItem(audios.map { MyPlaylistAudioModel(it, false, false, false, true, "", "", 0L) }),
                    logged
                )
            }

            override fun newArray(size: Int): Array<DataLoaded?> = arrayOfNulls(size)
        }
    }
}

/** The audios of the user's playlist, in the order they were saved. */
data class MyPlaylistItem(val audios: List<MyPlaylistAudioModel>)
