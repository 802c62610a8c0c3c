package com.nordetor.ser.presentation.screens.home.mivira.programs.sections

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.programDetail.InterestsEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * States of the section detail screen. ProgramDetail and ProgramUpdate are built once by the view
 * model and changed in place (ProgramDetailViewModel.getProgramDetail / getProgramUpdate); every
 * post sends the same instance again.
 */
sealed class SectionDetailState : SERState() {

    /** The screen's events under the names the follow button's click (ClickDispatcher) gives them. */
    companion object {
        fun PageSelected(index: Int) = SectionDetailState2.PageSelected(index)
        fun TitleChanged(title: String) = SectionDetailState2.TitleChanged(title)
        val Back get() = SectionDetailState2.Back
    }

    /** The header of the section (name, image, texts, presenters), its ads and the whole list. */
    @Parcelize
    class ProgramDetail(
        var name: String = "",
        var image: String = "",
        var shortDescription: String = "",
        var description: String = "",
        var broadcastInfo: String = "",
        var normalizedName: String = "",
        var podcastId: String = "",
        var presenters: String = "",
        var interests: String = "",
        var interestList: List<InterestsEntity> = emptyList(),
        var pbskey: String = "",
        var textDate: String = "",
        var advertisements: List<AdvertismentEntity> = emptyList(),
        var details: List<DetailDomainEntity> = emptyList(),
        var audios: List<DetailDomainEntity.AudioDomainEntity> = emptyList(),
        var videos: List<DetailDomainEntity.VideoDomainEntity> = emptyList()
    ) : SectionDetailState() {
        /** The names the screen's follow prompt and header read. */
        val title: String get() = name
        val subtitle: String get() = broadcastInfo
        val items: List<DetailDomainEntity> get() = details
        val programName: String get() = normalizedName
        val programImage: String get() = image
    }

    /** The list alone (tabs, play/pause flags, date filter) with the id it belongs to. */
    @Parcelize
    class ProgramUpdate(
        var id: String = "",
        var details: List<DetailDomainEntity> = emptyList(),
        var audios: List<DetailDomainEntity.AudioDomainEntity> = emptyList(),
        var videos: List<DetailDomainEntity.VideoDomainEntity> = emptyList(),
        var audiosCursor: String = "",
        var videosCursor: String = "",
        var textDate: String = ""
    ) : SectionDetailState() {
        /** The id the list requests are made for. */
        val programId: String get() = id
        val items: List<DetailDomainEntity> get() = details

        /** The filter of the lists (set by the filter sheet) and the page reached by scrolling. */
        @IgnoredOnParcel
        var fromDate: String = ""
        @IgnoredOnParcel
        var toDate: String = ""
        @IgnoredOnParcel
        var type: String = ""
        @IgnoredOnParcel
        var page: Int = 1

        /** The same filter under the names the scroll listener reads: section id, period bounds, type. */
        val section: String get() = programId
        val program: String get() = fromDate
        val order: String get() = toDate
        val filter: String get() = type
    }

    /** The player started the item with this title; playerState: playing, position: paused. */
    @Parcelize
    class PlayState(val itemId: String, val playerState: Boolean, val position: Boolean) : SectionDetailState()

    /** The player paused (or stopped) the item with this title; playerState: playing, position: paused. */
    @Parcelize
    class PauseState(val itemId: String, val playerState: Boolean, val position: Boolean) : SectionDetailState()

    /** The sticky banner of the screen. */
    @Parcelize
    class Sticky(val advertisment: AdvertismentEntity) : SectionDetailState()

    /** Whether the section is among the user's followed sections. */
    @Parcelize
    class IsFavorite(val isFavorite: Boolean) : SectionDetailState()

    /** The player reported that the content is not available in the user's country. */
    @Parcelize
    class IsGeobloqued(val isGeobloqued: Boolean) : SectionDetailState()
}
