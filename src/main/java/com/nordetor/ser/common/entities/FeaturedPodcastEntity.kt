/*
 * Holds one featured podcast item that Gson fills from JSON keys, that can also be built from
 * AudioEntity items, and that Android can pass between components as a Parcelable. writeToParcel
 * and the Parcel constructor move every constructor field, including localUrl and isPlaying, in
 * one fixed order. The two LiveData holders are not parcelled and are created lazily. Callers
 * observe player position and state through the getters, while the update methods post values so
 * they can be sent from any thread.
 */
package com.nordetor.ser.common.entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.serdata.entities.audio.AudioUrlEntity

import com.google.gson.annotations.SerializedName

@Keep
data class FeaturedPodcastEntity(
    @SerializedName("sectionId")
    val sectionId: String = "",
    @SerializedName("audioId")
    val audioId: String = "",
    @SerializedName("programId")
    val programId: String = "",
    @SerializedName("publicationDateStart")
    val publicationDateStart: String = "",
    @SerializedName("programName")
    val programName: String = "",
    @SerializedName("audioName")
    val audioName: String = "",
    @SerializedName("presenterName")
    val presenterName: String = "",
    @SerializedName("audioLength")
    val audioLength: Int = -1,
    @SerializedName("programImage")
    val programImage: String = "",
    @SerializedName("deviceType")
    val deviceType: String = "",
    @SerializedName("audioImage")
    val audioImage: String = "",
    @SerializedName("audioUrl")
    val audioUrl: AudioUrlEntity = AudioUrlEntity(),
    @SerializedName("audioSize")
    val audioSize: String = "",
    @SerializedName("stationId")
    val stationId: String = "",
    @SerializedName("tagRadioStationName")
    val tagRadioStationName: String = "",
    @SerializedName("tagProgramName")
    val tagProgramName: String = "",
    @SerializedName("tagSectionName")
    val tagSectionName: String = "",
    @SerializedName("interestId")
    val interestId: String = "",
    var localUrl: String = "",
    var isPlaying: Boolean = false
) : Parcelable {

    /**
     * These are declared in the class body rather than the constructor, so they are left out of
     * equals, hashCode, toString and copy, and a copied or unparcelled instance starts with no
     * LiveData of its own.
     */
    private var playerPositionState: MutableLiveData<Long>? = null
    private var statePlayer: MutableLiveData<SERStateEntity>? = null

    /**
     * The null check runs under the instance lock, so concurrent first calls create only one
     * MutableLiveData that every observer then shares.
     */
    private fun initPositionState() {
        synchronized(this) {
            if (playerPositionState == null) {
                playerPositionState = MutableLiveData()
            }
        }
    }

    private fun initState() {
        synchronized(this) {
            if (statePlayer == null) {
                statePlayer = MutableLiveData()
            }
        }
    }

    /**
     * Each AudioEntity becomes a new instance with values passed by position in constructor order,
     * so reordering constructor parameters would silently swap fields here. isPlaying is not
     * passed and stays false. The receiver's own fields are not used, and an empty list gives an
     * empty list.
     */
    fun mapAudioEntity(item: List<AudioEntity>) = item.map {
        FeaturedPodcastEntity(
            it.sectionId,
            it.audioId,
            it.programId,
            it.publicationDateStart,
            it.programName,
            it.audioName,
            it.presenterName,
            it.audioLength,
            it.programImage,
            it.deviceType,
            it.audioImage,
            it.audioUrl,
            it.audioSize,
            it.stationId,
            it.tagRadioStationName,
            it.tagProgramName,
            it.tagSectionName,
            it.interestId,
            it.localUrl
        )
    }

    /**
     * Values are read in exactly the order writeToParcel writes them, so any field that is added
     * or moved must change both methods. The final int counts as true for any nonzero value.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        AudioUrlEntity.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    /**
     * The holder is created first if needed, so the non-null assertion cannot fail, and every
     * caller gets the same instance.
     */
    fun getPlayerPositionState(): LiveData<Long> {
        initPositionState()
        return playerPositionState!!
    }
    fun getState(): LiveData<SERStateEntity> {
        initState()
        return statePlayer!!
    }
    /**
     * postValue hands the value to the main thread, so this is usable from background threads, but
     * observers may see only the last of several rapid posts.
     */
    fun updatePlayerPosition(l: Long) {
        initPositionState()
        playerPositionState?.postValue(l)
    }
    fun updateStateBg(value: SERStateEntity) {
        initState()
        statePlayer?.postValue(value)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionId)
        parcel.writeString(audioId)
        parcel.writeString(programId)
        parcel.writeString(publicationDateStart)
        parcel.writeString(programName)
        parcel.writeString(audioName)
        parcel.writeString(presenterName)
        parcel.writeInt(audioLength)
        parcel.writeString(programImage)
        parcel.writeString(deviceType)
        parcel.writeString(audioImage)
        // The nested entity writes its fields inline at this position, where the constructor reads
        // them back with AudioUrlEntity.CREATOR.
        audioUrl.writeToParcel(parcel, flags)
        parcel.writeString(audioSize)
        parcel.writeString(stationId)
        parcel.writeString(tagRadioStationName)
        parcel.writeString(tagProgramName)
        parcel.writeString(tagSectionName)
        parcel.writeString(interestId)
        parcel.writeString(localUrl)
        // The Boolean is stored as 1 or 0 because it is read back with readInt() != 0.
        parcel.writeInt(if (isPlaying) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * rebuild instances. newArray returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<FeaturedPodcastEntity> {
        override fun createFromParcel(parcel: Parcel): FeaturedPodcastEntity {
            return FeaturedPodcastEntity(parcel)
        }

        override fun newArray(size: Int): Array<FeaturedPodcastEntity?> {
            return arrayOfNulls(size)
        }

    }


}
