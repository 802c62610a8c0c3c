package com.nordetor.ser.common.entities

import androidx.lifecycle.MutableLiveData
import com.nordetor.dorravo.entities.state.SERStateEntity

/**
 * One audio of the "news in 3 minutes" list, taken from a program audio or a bulletin.
 */
data class NewsIn3MinutesEntity(
    val audioId: String = "",
    val audioName: String = "",
    val audioPublicationDate: String = "",
    val audioUrl: String = "",
    val audioImage: String = "",
    val audioSize: String = "",
    /** The length in minutes, as text (e.g. "3" or "2.5"). */
    val audioDuration: String = "",
) {
    /** The player state for this audio's row (its play button follows it); not part of equality. */
    val state: MutableLiveData<SERStateEntity> = MutableLiveData()
}
