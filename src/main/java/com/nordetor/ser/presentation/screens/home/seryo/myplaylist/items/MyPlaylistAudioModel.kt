package com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items

import androidx.lifecycle.MutableLiveData
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.dorravo.entities.state.SERStateEntity

/**
 * One audio of the playlist screen with its row state. sectionName and stationName are the
 * thematic tags handed to the player; playedTime is in milliseconds.
 */
class MyPlaylistAudioModel(
    val audio: AudioEntity,
    var isPlaying: Boolean,
    var isLoading: Boolean,
    var isPause: Boolean,
    var isFavorite: Boolean,
    val sectionName: String,
    val stationName: String,
    var playedTime: Long
) {
    /** Null until the download store has been asked about this audio. */
    var isDownloaded: Boolean? = null

    val progressDownload = MutableLiveData<DownloadProgressEntity>()

    /** The player's state, posted by the screen; the row's play button follows it. */
    val playStateLiveData = MutableLiveData<SERStateEntity>()

    /** Created by the row that first shows the playback position. */
    var positionLiveData: MutableLiveData<Long>? = null

    /** The row's names for playedTime, isFavorite and progressDownload. */
    val savedPosition get() = playedTime
    val isSelected get() = isFavorite
    val downloadLiveData get() = progressDownload

    /** The player's position callback (DispatchingCallback kind 4) names isPlaying and positionLiveData so. */
    val isCurrent get() = isPlaying
    var progress: MutableLiveData<Long>?
        get() = positionLiveData
        set(value) { positionLiveData = value }
}
