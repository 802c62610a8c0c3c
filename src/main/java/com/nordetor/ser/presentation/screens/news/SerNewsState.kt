/*
 * The news screen's states, each parcelable: the followed stations, the news sections, the covers
 * with their ad, whether a titled audio is playing, and a data-less cover error.
 */
package com.nordetor.ser.presentation.screens.news

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.NewsSectionEntity
import com.nordetor.ser.presentation.SERState
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.parcelize.Parcelize

sealed class SerNewsState : SERState() {
    @Parcelize
    data class FavouriteStations(val stations: List<RadioStationEntity>) : SerNewsState()

    @Parcelize
    data class NewsSections(val sections: List<NewsSectionEntity>) : SerNewsState()

    @Parcelize
    data class NewsContent(
        val covers: List<SerNewsViewEntity>,
        val advertisment: AdvertismentEntity
    ) : SerNewsState() {
        /** The ad under the name the cover's video click reads. */
        val advertisement get() = advertisment
    }

    /** The audio with this title is playing (or not). */
    @Parcelize
    data class PlayState(val title: String, val isPlaying: Boolean) : SerNewsState()

    /**
     * ErrorCover carries no data; as an object, every post of it is the same instance.
     */
    @Parcelize
    object ErrorCover : SerNewsState()
}
