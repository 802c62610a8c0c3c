package com.nordetor.ser.common.entities

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The audio of a news item; isPlaying follows the player while the detail is shown.
 */
@Parcelize
data class NewsDetailAudioEntity(
    val id: String = "",
    val title: String = "",
    val date: String = "",
    val duration: String = "",
    var isPlaying: Boolean = false,
    val url: String = "",
    val urlTfp: String = "",
    val tagProgramName: String = "",
    val tagSectionName: String = "",
    val tagRadioStationName: String = "",
) : Parcelable {
    /**
     * Progress of this audio's download. Kept outside the constructor, so equals, hashCode and
     * copy ignore it.
     */
    @IgnoredOnParcel
    val progressDownload = MutableLiveData<DownloadProgressEntity>()

    /** False for the empty audio of a news block that carries none. */
    val isInitialized: Boolean get() = id.isNotEmpty()
}
