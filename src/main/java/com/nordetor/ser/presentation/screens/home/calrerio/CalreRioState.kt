/*
 * Defines the states the home cover's view model posts to its per-section LiveData, one subtype
 * per section plus player and live-row states; every subtype takes its Parcel behaviour from the
 * two overrides in the sealed base.
 */
package com.nordetor.ser.presentation.screens.home.calrerio

import android.os.Parcel
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.CardPaged
import com.nordetor.ser.common.entities.NewsIn3MinutesEntity
import com.nordetor.ser.presentation.SERState
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.serdata.entities.CoverContent
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/**
 * The states of the home cover: one per section of the cover list and per player change. They
 * carry live list models, so they are not written to a Parcel (a restored screen reloads them).
 */
sealed class CalreRioState : SERState() {
    /**
     * Writes nothing for every subtype, so none needs its own override, whatever lists or models
     * it holds.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    /**
     * 0, since no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Posted when a read of the live emissions fails; as an object, every such post is the same
     * instance.
     */
    object DirectError : CalreRioState()
    data class DirectsPrograms(val programs: List<CalreRioRecyclerModel.Live>) : CalreRioState()
    data class SerNews(val news: List<CalreRioRecyclerModel.SerNews.Content>) : CalreRioState()
    data class StationNews(val station: CalreRioRecyclerModel.SerNews.Station) : CalreRioState()
    data class SerTellsYouTabs(val tabs: CalreRioRecyclerModel.SerTellsYou.Tab) : CalreRioState()
    data class SerTellsYouContent(val contents: List<CalreRioRecyclerModel.SerTellsYou.Content>) : CalreRioState()
    data class PlayState(val audioId: String, val isPlaying: Boolean) : CalreRioState()
    data class PauseState(val audioId: String, val isPlaying: Boolean) : CalreRioState()
    object ConnectingState : CalreRioState()
    data class SerAdvertisment(val ads: List<AdvertismentEntity>) : CalreRioState()
    /**
     * The only state type that playerStateLiveData accepts.
     */
    data class PlayerState(val state: SERStateEntity) : CalreRioState() {
        /** The state under the name the tells-you loader reads. */
        val entity get() = state
    }
    data class SerCantMissContent(val contents: List<CalreRioRecyclerModel.SerCantMiss.Content>) : CalreRioState()
    data class SerFeaturedContent(val content: CalreRioRecyclerModel.SerSpecialFeatured.Content) : CalreRioState()
    data class NewIn3MinutesState(val news: List<NewsIn3MinutesEntity>) : CalreRioState()
    data class FeaturedPodcastState(val contents: List<CalreRioRecyclerModel.SerFeaturedAudio.Content>) : CalreRioState()
    /**
     * favoriteStation may be null, and isLogged is false when a caller leaves it out.
     */
    data class LocalPodcastsState(
        val podcasts: List<CardPaged>,
        val favoriteStation: RadioStationEntity?,
        val isLogged: Boolean = false
    ) : CalreRioState()
    /**
     * Posted by serCoverSuccess before the blocks in order are loaded, so the list knows every
     * block before their contents arrive.
     */
    data class SerCoverState(val order: List<CoverContent>) : CalreRioState()
    data class VideoCarruselState(val contents: List<CalreRioRecyclerModel.VideoCarrusel.Content>) : CalreRioState()
    /**
     * Posted again with the same growing list each time loadSections adds an alert-bar block.
     */
    data class AlertBarState(val contents: List<CalreRioRecyclerModel.AlertBar.Content>) : CalreRioState()
    /** The live timers ended: no live programme to refresh. */
    object EmptyTimers : CalreRioState()
}
