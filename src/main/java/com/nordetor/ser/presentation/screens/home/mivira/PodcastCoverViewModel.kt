package com.nordetor.ser.presentation.screens.home.mivira

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.cover.loader.CoverSectionsLoader
import app.presentation.register.BaseViewModel
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.CoverPageEntity
import com.nordetor.ser.common.entities.SectionEntity
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.ser.common.entities.OmniStudioPodcastEntity
import com.nordetor.ser.common.entities.programDetail.CrossPodcastEntity
import config.RemoteConfig
import omnistudio.GetOmniStudioPodcast
import podcast.domain.GetCrossPodcastUseCase

/**
 * Podcasts cover: loads the cover sections (through sectionsLoader), lists them under a title row
 * and hands section taps and external links to the screen as MiviRaListEffect transitions.
 */
class PodcastCoverViewModel(
    val analytics: AnalyticsManager,
    val sectionsLoader: CoverSectionsLoader,
    val remoteConfig: RemoteConfig,
    val omniStudioPodcastUseCase: GetOmniStudioPodcast,
    val crossPodcastUrlUseCase: GetCrossPodcastUseCase
) : BaseViewModel<MiviRaState, MiviRaListEffect>(analytics) {

    val miviRaState = MutableLiveData<MiviRaState>()

    /** The same state LiveData, under the name some callbacks use. */
    val stateLiveData: MutableLiveData<MiviRaState> get() = miviRaState

    /** The screen's transition channel under the name the screen uses. */
    val transition get() = events

    var coverPage = CoverPageEntity()

    /** The title row, then the cover sections, with ad rows once the ads arrive. */
    var sectionsWithAds: List<SectionEntity> = emptyList()

    /** The cover's own sections (no title or ad rows): the drawer's interests open them by name. */
    val sections: List<SectionEntity> get() = coverPage.sections

    var visibleLoading = false

    /** True once a cover was loaded, so a recreated view does not load it again. */
    val sectionsLoaded: Boolean get() = sectionsWithAds.isNotEmpty()

    init {
        observables.add(miviRaState)
    }

    fun successGetSections(cover: CoverPageEntity) {
        coverPage = cover
        // The title row sits at index 0, ahead of the cover sections.
        val title = SectionEntity(cover.name, "", "", "", -1, "title")
        sectionsWithAds = listOf(title) + cover.sections
        visibleLoading = true
        events.value = MiviRaListEffect.Loading(false)
        // The screen shows the sticky ad from this state while resumed: the cover carries no ad slot of its
        // own, so an empty one (the ad answers no fill).
        miviRaState.value = MiviRaState.InitialState(sectionsWithAds, cover.name, AdvertismentEntity())
    }

    fun errorGetSection(error: ErrorEntity) {
        events.value = MiviRaListEffect.Loading(false)
        postError(error)
    }

    fun handleFailure(error: ErrorEntity) = errorGetSection(error)

    /** A failed podcast-link lookup: the screen shows the error. */
    fun failure(error: ErrorEntity) = postError(error)

    /** OmniStudio podcasts open their web page outside the app. */
    fun omniStudioSuccess(podcast: OmniStudioPodcastEntity) =
        events.setValue(MiviRaListEffect.OpenExternalUrl(podcast.socialWeb))

    /** Cross podcasts open their partner's web page outside the app. */
    fun crossPodcartUrlSuccess(podcast: CrossPodcastEntity) =
        events.setValue(MiviRaListEffect.OpenExternalUrl(podcast.webUrl))

    /** Tracks a tap on a carousel item, naming the carousel it sits in. */
    fun onCarouselItemOpened(carouselTitle: String?, itemTitle: String, buttonValue: Boolean) {
        analytics.trackButtonClick(itemTitle, itemTitle, buttonValue, sectionNewName = carouselTitle.orEmpty())
    }

    fun sendAnalyticsEvent(nameOfButton: String, dataButton: String, buttonValue: Boolean) {
        analytics.trackButtonClick(nameOfButton, dataButton, buttonValue)
    }

    /** The same event under the name the top-bar click listeners use. */
    fun trackAction(nameOfButton: String, dataButton: String, buttonValue: Boolean) =
        sendAnalyticsEvent(nameOfButton, dataButton, buttonValue)
}
