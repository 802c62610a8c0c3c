/*
 * Wraps an AudioCoverCardEntity with two lazily created LiveData streams, one for player state and
 * one for playback position. Only the card is parceled, so a copy restored from a Parcel starts
 * with empty streams. As a data class, its equality also rests on the card alone.
 */
package com.nordetor.ser.presentation.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nordetor.serdata.entities.audiocard.AudioCoverCardEntity
import com.nordetor.dorravo.entities.state.SERStateEntity

data class CoverAudioCardVO(val card: AudioCoverCardEntity): Parcelable {

    private var statePlayerLiveData: MutableLiveData<SERStateEntity>? = null

    private var playerPositionLiveData: MutableLiveData<Long>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(card, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    private fun initState() {
        // The lock makes concurrent first callers create a single holder, which every observer and
        // updater then shares.
        synchronized(this@CoverAudioCardVO) {
            if (statePlayerLiveData == null) {
                statePlayerLiveData = MutableLiveData()
            }
        }
    }

    private fun initPositionState() {
        synchronized(this@CoverAudioCardVO) {
            if (playerPositionLiveData == null) {
                playerPositionLiveData = MutableLiveData()
            }
        }
    }

    val state: LiveData<SERStateEntity>
        get() {
            initState()

            return statePlayerLiveData!!
        }

    fun updateStateBg(value: SERStateEntity) {
        initState()
        // postValue may be called off the main thread. If several posts land before the main
        // thread runs, observers see only the last.
        statePlayerLiveData?.postValue(value)
    }

    val playerPositionState: LiveData<Long>
        get() {
            initPositionState()
            return playerPositionLiveData!!
        }

    fun updatePlayerPosition(position: Long) {
        initPositionState()
        playerPositionLiveData?.postValue(position)
    }


    companion object CREATOR : Parcelable.Creator<CoverAudioCardVO> {
        override fun createFromParcel(parcel: Parcel): CoverAudioCardVO {
            return CoverAudioCardVO(
                parcel.readParcelable<AudioCoverCardEntity>(CoverAudioCardVO::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CoverAudioCardVO?> {
            return arrayOfNulls(size)
        }
    }
}
