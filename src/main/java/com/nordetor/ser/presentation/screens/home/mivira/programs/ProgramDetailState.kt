package com.nordetor.ser.presentation.screens.home.mivira.programs

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.programDetail.InterestsEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * States of the program detail screen. ProgramDetail and ProgramUpdate are built once by the view
 * model and changed in place (ProgramDetailViewModel.getDetailState / getUpdateState); every post
 * sends the same instance again.
 */
sealed class ProgramDetailState : SERState() {

    /** The header of the program (name, image, texts, presenters), its ads and the whole list. */
    @Parcelize
    class ProgramDetail(
        var name: String = "",
        var subtitle: String = "",
        var normalizedName: String = "",
        var image: String = "",
        var shortDescription: String = "",
        var description: String = "",
        var podcastId: String = "",
        var radioStationId: String = "",
        var whatsApp: String = "",
        var email: String = "",
        var keywords: String = "",
        var presenters: String = "",
        var interests: List<InterestsEntity> = emptyList(),
        var ads: List<AdvertismentEntity> = emptyList(),
        var items: List<DetailDomainEntity> = emptyList(),
        var lastPodcasts: List<DetailDomainEntity.AudioDomainEntity> = emptyList(),
        var completeHours: List<DetailDomainEntity.AudioDomainEntity> = emptyList(),
        var sections: List<DetailDomainEntity.PodcastDomainEntity> = emptyList(),
        var videos: List<DetailDomainEntity.VideoDomainEntity> = emptyList()
    ) : ProgramDetailState() {
        /** The detail screen's names of name and image. */
        val programName: String get() = name
        val programImage: String get() = image

        /**
         * The detail screen's names of the presenters, the subtitle (time), the list, the
         * participate contacts (programFavorite: WhatsApp, programShare: e-mail) and the follow's
         * presenters and podcast id (stationName, programUrl, as saveProgram fills them).
         */
        val presenter: String get() = presenters
        val time: String get() = subtitle
        val listItem: List<DetailDomainEntity> get() = items
        val programFavorite: String get() = whatsApp
        val programShare: String get() = email
        val stationName: String get() = presenters
        val programUrl: String get() = podcastId

        /** What the follow's push prompt names the programme by (ClickDispatcher kind 10 posts it): its name. */
        val id: String get() = name
    }

    /** The list alone (tabs, play/pause flags, date filter) with the program id it belongs to. */
    @Parcelize
    class ProgramUpdate(
        var id: String = "",
        var items: List<DetailDomainEntity> = emptyList(),
        var lastPodcasts: List<DetailDomainEntity.AudioDomainEntity> = emptyList(),
        var completeHours: List<DetailDomainEntity.AudioDomainEntity> = emptyList(),
        var sections: List<DetailDomainEntity.PodcastDomainEntity> = emptyList(),
        var videos: List<DetailDomainEntity.VideoDomainEntity> = emptyList(),
        var textDate: String = "",
        var stationFilter: String = "",
        var programFilter: String = ""
    ) : ProgramDetailState() {
        /** The detail screen's names of id and items. */
        val programId: String get() = id
        val listItem: List<DetailDomainEntity> get() = items

        /** The date filter in force: publication-date bounds, the filtered tab type and the page. */
        @IgnoredOnParcel
        var fromPublicationDateStart: String = ""

        @IgnoredOnParcel
        var toPublicationDateStart: String = ""

        @IgnoredOnParcel
        var type: String = ""

        @IgnoredOnParcel
        var page: Int = 1
    }

    /** The player started the item with this title (programName; state: playing, uuid: paused). */
    @Parcelize
    class PlayState(val itemId: String, val isPlaying: Boolean, val isPause: Boolean) : ProgramDetailState() {
        val programName get() = itemId
        val state get() = isPlaying
        val uuid get() = isPause
    }

    /** The player paused (or stopped) the item with this title (programName; state: playing, uuid: paused). */
    @Parcelize
    class PauseState(val itemId: String, val isPlaying: Boolean, val isPause: Boolean) : ProgramDetailState() {
        val programName get() = itemId
        val state get() = isPlaying
        val uuid get() = isPause
    }

    /**
     * The player paused or stopped: the row whose title is [uuid] takes the flags [play] and
     * [pause], every other row is stopped.
     */
    @Parcelize
    class PauseStopping(val uuid: String, val play: Boolean, val pause: Boolean) : ProgramDetailState()

    /** The sticky banner of the screen. */
    @Parcelize
    class Sticky(val dataEntry: AdvertismentEntity) : ProgramDetailState()

    /** Whether the program is among the user's favourites. */
    @Parcelize
    class IsFavorite(val isFavorite: Boolean) : ProgramDetailState()

    /** The player reported that the content is not available in the user's country. */
    @Parcelize
    class IsGeobloqued(val isGeobloqued: Boolean) : ProgramDetailState()
}
