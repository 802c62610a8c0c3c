package com.nordetor.ser.common.entities

import androidx.lifecycle.MutableLiveData
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.serdata.entities.audio.AudioUrlEntity

/**
 * One featured audio card of the home cover: a program audio plus the card's id and the texts the
 * cover may override (kicker, description). isPlaying, state and playerPositionState follow the
 * player; userPreferencePlayerPosition is where the user left the audio.
 */
data class FeaturedAudioEntity(
    val id: String = "",
    val audioId: String = "",
    val programId: String = "",
    val sectionId: String = "",
    val programName: String = "",
    val audioName: String = "",
    val audioImage: String = "",
    val programImage: String = "",
    val audioLength: Int = -1,
    val publicationDateStart: String = "",
    val audioUrl: AudioUrlEntity? = null,
    var isPlaying: Boolean = false,
    var userPreferencePlayerPosition: Int = 0,
    var kicker: String = "",
    var description: String = "",
    val stationId: String = "",
    val presenterName: String = "",
    val tagProgramName: String = "",
    val tagSectionName: String = "",
    val tagRadioStationName: String = "",
    val interestId: String = "",
    var idCrossPodcast: String = "",
    var m2account: String = "",
) {
    /**
     * Kept outside the constructor, so equals, hashCode and copy ignore them.
     */
    val state = MutableLiveData<SERStateEntity>()
    val playerPositionState = MutableLiveData<Long>()

    /** The player reached position (ms) in this audio: its card's progress follows. */
    fun updatePlayerPosition(position: Long) {
        playerPositionState.postValue(position)
    }
}
