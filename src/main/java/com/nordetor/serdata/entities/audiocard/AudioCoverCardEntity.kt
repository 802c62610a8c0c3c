package com.nordetor.serdata.entities.audiocard

import android.os.Parcelable
import com.nordetor.serdata.entities.audio.AudioUrlEntity
import kotlinx.parcelize.Parcelize

/**
 * One audio card of the home carousels: the audio, its program, its tags and the user's state
 * for it (playing, in the playlist, last position in milliseconds).
 */
@Parcelize
data class AudioCoverCardEntity(
    val cardId: String = "",
    val name: String = "",
    val description: String = "",
    val presenter: String = "",
    val image: String = "",
    val stillImage: String = "",
    val programId: String? = null,
    val programName: String = "",
    val programPodcastId: List<String> = emptyList(),
    val sectionId: String? = null,
    val stationId: String = "",
    val publicationDateStart: String = "",
    val audioLength: Int = 0,
    val audioUrl: AudioUrlEntity? = null,
    val tagProgramName: String = "",
    val tagSectionName: String = "",
    val tagRadioStationName: String = "",
    var idCrossPodcast: String? = null,
    var m2account: String? = null,
    var isPlaying: Boolean = false,
    var isInPlaylist: Boolean = false,
    var userPreferencePlayerPosition: Long = 0L
) : Parcelable
