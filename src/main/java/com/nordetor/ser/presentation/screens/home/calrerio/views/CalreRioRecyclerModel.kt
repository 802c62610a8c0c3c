package com.nordetor.ser.presentation.screens.home.calrerio.views

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.CardPaged
import com.nordetor.ser.common.entities.CoverAlertBarEntity
import com.nordetor.ser.common.entities.FeaturedAudioEntity
import com.nordetor.ser.common.entities.FeaturedPodcastsEntity
import com.nordetor.ser.common.entities.NewsCoverEntity
import com.nordetor.ser.common.entities.NewsIn3MinutesEntity
import com.nordetor.ser.common.entities.VideoContentItem
import com.nordetor.ser.presentation.entities.CoverAudioCardVO
import com.nordetor.serdata.entities.bulletin.SerTellYouTabEntity
import com.nordetor.serdata.entities.live.LiveDataEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import com.nordetor.serdata.entities.specialfeat.SerSpecialFeaturedEntity

/**
 * The rows of the home cover list (CalreRioRecyclerView). Each section has its own subtype; the
 * sections found through the cover order carry the cover entry id and its header title.
 */
sealed class CalreRioRecyclerModel {

    sealed class Live : CalreRioRecyclerModel() {
        /** The main live row: header, the programme on air now and every live emission. */
        data class Main(
            val header: String,
            val currentLive: LiveDataEntity,
            val lives: List<LiveDataEntity>
        ) : Live() {
            /** The programme on air, as the live row's low-delay click hands it on. */
            val liveItem get() = currentLive
            /** The same, as the live row's video button hands it on. */
            val entity get() = currentLive
        }

        /** An alternative emission (e.g. a football match) shown under the main live row. */
        data class Alternative(val live: LiveDataEntity) : Live() {
            /** The emission under the name the row's video click reads. */
            val data get() = live
        }
    }

    sealed class Schedule : CalreRioRecyclerModel() {
        data class Content(var hasAlertBar: Boolean = false) : Schedule()
    }

    sealed class SerNews : CalreRioRecyclerModel() {
        data class Content(
            val news: List<NewsCoverEntity> = emptyList(),
            val id: String = "",
            val title: String = "",
            var headerTitle: String = ""
        ) : SerNews()

        /** The news of one station (the chosen radio station). */
        data class Station(
            val newsStationEntity: RadioStationEntity = RadioStationEntity(),
            val newsList: List<NewsCoverEntity> = emptyList()
        ) : SerNews() {
            /** An empty station row, as the cover list's set-up builds one (the value is not read). */
            constructor(@Suppress("UNUSED_PARAMETER") mask: Int) : this()

            /** The station under the name the station news header's click reads. */
            val station get() = newsStationEntity
        }
    }

    sealed class SerTellsYou : CalreRioRecyclerModel() {
        data class Tab(val tabList: List<SerTellYouTabEntity>) : SerTellsYou() {
            /** The tabs under the name the tabs row and the cover read. */
            val tabs get() = tabList
        }

        data class Content(
            val items: List<CoverAudioCardVO>,
            val id: String,
            val title: String = "",
            var headerTitle: String = "",
            /** Order of the section on the cover. */
            var position: Int = 0
        ) : SerTellsYou()
    }

    sealed class SerCantMiss : CalreRioRecyclerModel() {
        data class Content(
            val podcasts: ArrayList<FeaturedPodcastsEntity>?,
            val id: String = "",
            val title: String = "",
            var headerTitle: String = ""
        ) : SerCantMiss() {
            /** The podcasts and the row's name, as the row's "see all" (SwitchClickListener kind 2) hands them on. */
            val items get() = podcasts
            val sectionId get() = headerTitle.ifEmpty { title }
        }
    }

    sealed class SerSpecialFeatured : CalreRioRecyclerModel() {
        data class Content(
            val entity: SerSpecialFeaturedEntity,
            val id: String = entity.id,
            val title: String = entity.title
        ) : SerSpecialFeatured()
    }

    sealed class NewsIn3Minutes : CalreRioRecyclerModel() {
        data class Content(val items: List<NewsIn3MinutesEntity>?) : NewsIn3Minutes()
    }

    sealed class SerFeaturedAudio : CalreRioRecyclerModel() {
        data class Content(
            val items: List<FeaturedAudioEntity>,
            val id: String = "",
            val programTitle: String = "",
            val audioTitle: String = "",
            var kicker: String = "",
            var description: String = "",
            val hideSecondView: Boolean = false,
            /** Order of the section on the cover. */
            var position: Int = 0
        ) : SerFeaturedAudio()
    }

    sealed class LocalPodcasts : CalreRioRecyclerModel() {
        /** Podcast cards of the local station and the user's favourite station. */
        data class Content(
            val cards: List<CardPaged>?,
            val station: RadioStationEntity?,
            var headerTitle: String = ""
        ) : LocalPodcasts() {
            val title: String get() = headerTitle
        }
    }

    sealed class VideoCarrusel : CalreRioRecyclerModel() {
        data class Content(
            val items: List<VideoContentItem>?,
            val id: String = "",
            val title: String = "",
            var headerTitle: String = "",
            var isReelVertical: Boolean = false,
            val expanded: Boolean = false
        ) : VideoCarrusel()
    }

    sealed class AlertBar : CalreRioRecyclerModel() {
        data class Content(val alertBar: CoverAlertBarEntity?, val id: String = alertBar?.id ?: "") : AlertBar()
    }

    sealed class Ad : CalreRioRecyclerModel() {
        data class Content(val advertisement: AdvertismentEntity) : Ad()
    }

    /** Placeholder row for a model with no layout of its own. */
    object Mock : CalreRioRecyclerModel()

}
