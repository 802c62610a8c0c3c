/*
 * Builds the news screen's state. On creation it requests the current radio station, the news
 * sections and the cover list, and it starts observing player state; each of these reports back
 * through callbacks that fill LiveData fields. Covers become a mutable list of view entities: a
 * most-listened block is appended, then ad placeholders are inserted at their positions once ads
 * arrive. Ad requests go to one of three sources, chosen by the current station and section, and
 * their jobs are cancelled in onCleared.
 */
package com.nordetor.ser.presentation.screens.news

import ads.ConsentFlag
import ads.ObserveSerNewsAds
import ads.ProfileRepository
import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.presentation.register.BaseViewModel
import kotlinx.coroutines.Dispatchers
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.MostListenedNewsEntity
import com.nordetor.ser.common.entities.NewsCoverEntity
import com.nordetor.ser.common.entities.NewsSectionEntity
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import config.RemoteConfig
import kotlinx.coroutines.launch
import app.news.NewsHomeViewModel
import app.news.NotificationUseCase
import app.news.ReviewsRepositoryImpl
import org.koin.core.component.inject
import app.player.PlaybackPauser
import app.player.StatePlayerViewModel
import config.ConfigHolder
import app.domain.player.GetCurrentRadioStation

/**
 * The id is a news item to open on start (empty for none), and station decides whose covers and
 * sections are loaded; only the default station gets its full section list.
 */
class SerNewsViewModel(
    private val id: String,
    private val station: RadioStationEntity,
    logged: ConfigHolder,
    private val analyticsManager: AnalyticsManager,
    observePlay: StatePlayerViewModel,
    private val playNewsAudio: NotificationUseCase,
    val pausePlayer: PlaybackPauser,
    private val observeSerNewsAds: ObserveSerNewsAds,
    private val observeSerNewsSectionAds: ConsentFlag,
    private val observeSerNewsStationAds: ProfileRepository,
    getCurrentRadioStation: GetCurrentRadioStation,
) : BaseViewModel<SerNewsState, NewsEvent>(analyticsManager) {

    /**
     * Screen tracking is off for this view model; button clicks are tracked through trackClick
     * instead.
     */
    override fun shouldTrackScreen(): Boolean = false

    /** The screen's transition channel (events) under the name the screen uses. */
    val transition get() = events

    /**
     * These are resolved by Koin lazily with LazyThreadSafetyMode.NONE, so first access is
     * unsynchronized; the sections and cover sources are first read inside init.
     */
    private val sectionsRepository: ReviewsRepositoryImpl by inject(mode = LazyThreadSafetyMode.NONE)
    private val coverRepository: NewsHomeViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    private val stationRepository: RemoteConfig by inject(mode = LazyThreadSafetyMode.NONE)

    /** The cover source, the remote config and the analytics under the names the screen reads. */
    val newsCoverUseCase get() = coverRepository
    val remoteConfig get() = stationRepository
    val analytics get() = analyticsManager

    /** Plays a news item's audio (the news cover's audio button). */
    val playerUseCase get() = playNewsAudio.playbackQueue

    /**
     * favouriteStations and newsSections are private; only newsSections is exposed, through state.
     */
    private val favouriteStations = MutableLiveData<SerNewsState.FavouriteStations>()
    private val newsSections = MutableLiveData<SerNewsState.NewsSections>()

    /** The sections' state, which the screen sets when a station is picked. */
    val state get() = newsSections
    /**
     * Set only by failureAds or successAds, so the screen gets content only after an ad request
     * finishes.
     */
    val newsContent = MutableLiveData<SerNewsState.NewsContent>()

    private val errorCover = MutableLiveData<SerNewsState.ErrorCover>()
    /**
     * Replaced on each cover load; successAds inserts into it and updateMostListened walks it.
     */
    private var newsViewEntities: MutableList<SerNewsViewEntity> = mutableListOf()

    /**
     * Stays null until the first cover load; onStateObserved uses it to decide whether there is a
     * most-listened entry to update.
     */
    var mostListenedNews: List<MostListenedNewsEntity>? = null

    //data
    val sectionNames: MutableList<NewsSectionEntity> = mutableListOf()
    /**
     * The id "001000" of this default station is compared in successStations, sectionsSuccess,
     * loadAdvertisment and successAds to take the default-station path.
     */
    var currentStation: RadioStationEntity = RadioStationEntity(
        "001000",
        "Example Radio",
        "",
        "cadena_ser",
        true
    )
    /**
     * The name "Portada" is treated as the cover section: its ads need no section key.
     */
    var currentSection: NewsSectionEntity = NewsSectionEntity("", "Portada", "", true)

    /** The section and station shown, under the names the screen sets. */
    var selectedSection: NewsSectionEntity get() = currentSection; set(value) { currentSection = value }
    var selectedStation: RadioStationEntity get() = currentStation; set(value) { currentStation = value }

    /**
     * Written by onStateObserved and read in coverSuccess, so a state that arrives before the
     * covers is still applied when they load.
     */
    @Volatile
    private var playerState: SERStateEntity? = null

    init {
        analyticsManager.section = "Actualidad"
        observables.apply {
            add(favouriteStations)
            add(newsSections)
            add(newsContent)
            add(errorCover)
        }
        // The result goes to successStations, or to stationFailure, which posts an empty station
        // list.
        getCurrentRadioStation.post(::stationFailure, ::successStations)

        // The loader stays until coverSuccess or failureCover hides it; station and section
        // results do not touch it.
        events.value = NewsEvent.ShowLoading(true)
        observePlay.observeState(::onStateObserved, null)

        sectionsRepository.load(::failure, ::sectionsSuccess)

        // Covers load for the constructor's station, not currentStation.
        coverRepository.loadSections(
            stationId = station.id,
            onError = ::failureCover,
            onLoaded = ::coverSuccess
        )

        // A non-empty id opens that item right away, with the default section and station.
        if (id.isNotEmpty()) {
            events.setValue(
                NewsEvent.OpenNews(
                    currentSection, currentStation, id
                )
            )
        }
    }

    private fun failure(error: ErrorEntity) {
        // Without sections only the default cover is shown.
        newsSections.value = SerNewsState.NewsSections(listOf())
    }

    private fun stationFailure(error: ErrorEntity) {
        favouriteStations.value = SerNewsState.FavouriteStations(listOf())
    }

    /**
     * Example: if radioStation is "045" and station.id is blank, the list is [default, 045] and
     * the default is selected. If station.id is "045", that entry is selected. If station.id
     * matches neither, nothing is selected.
     */
    private fun successStations(radioStation: RadioStationEntity) {
        val stations: MutableList<RadioStationEntity> =
            mutableListOf(currentStation).apply {
                if (radioStation.id != "001000")
                    add(radioStation)
                // map is used only for its side effect of clearing every selected flag; its result
                // is discarded.
                map { item -> item.selected = false }
            }
        // A blank station id falls back to the default station
        val selectedId = station.id.takeIf { stationId -> !stationId.isBlank() } ?: "001000"
        stations.firstOrNull { item -> item.id == selectedId }?.let { item -> item.selected = true }
        favouriteStations.value = SerNewsState.FavouriteStations(stations)
    }

    private fun sectionsSuccess(sections: List<NewsSectionEntity>) {
        // sectionNames keeps every section, even when a non-default station shows only the cover.
        sectionNames.run {
            clear()
            addAll(sections)
        }
        // Stations other than the default one only get the cover section
        if (station.id != "001000") {
            newsSections.setValue(
                SerNewsState.NewsSections(
                    listOf(
                        NewsSectionEntity(
                            name = "Portada"
                        ).apply { selected = true }
                    )
                )
            )
        } else
            newsSections.setValue(SerNewsState.NewsSections(sections))
        // Marks the section whose name matches currentSection on a background dispatcher, after
        // the list has already been posted.
        viewModelScope.launch(Dispatchers.Default) {
            sections.forEach { section -> section.selected = section.name == currentSection.name }
        }
    }

    fun failureCover(error: ErrorEntity) {
        errorCover.value = SerNewsState.ErrorCover
        events.value = NewsEvent.ShowLoading(show = false)
    }

    fun coverSuccess(
        cover: List<NewsCoverEntity>,
        lastUpdate: List<*>,
        mostListenedNews: List<MostListenedNewsEntity>
    ) {
        // Each load starts a fresh list, so ads from an earlier load are dropped.
        newsViewEntities = cover.map { SerNewsViewEntity.Cover(it) }.toMutableList()
        this.mostListenedNews = mostListenedNews
        if (mostListenedNews.isNotEmpty()) {
            newsViewEntities.add(SerNewsViewEntity.MostListened(mostListenedNews))
            // Applies a player state that arrived before the covers.
            playerState?.let {
                updateMostListened(it)
            }
        }
        // Ads are requested only after the covers, because successAds inserts into this list.
        loadAdvertisment()
        events.value = NewsEvent.ShowLoading(show = false)
    }

    /**
     * Requests the ads of the current station and section; they are placed into the loaded covers.
     */
    fun loadAdvertisment() {
        // The default station on "Portada" uses the plain request. The default station on another
        // section sends a [SECCION] key, and any other station sends an [EMISORA] key.
        if (currentStation.id == "001000") {
            if (currentSection.name == "Portada") {
                observeSerNewsAds.post(
                    ::failureAds, ::successAds
                )
            } else {
                observeSerNewsSectionAds.post(
                    mutableMapOf("[SECCION]" to currentSection.normalizedName),
                    ::failureAds, ::successAds
                )
            }
        } else {
            observeSerNewsStationAds.post(
                mutableMapOf("[EMISORA]" to currentStation.normalizedName),
                ::failureAds, ::successAds
            )
        }
    }

    private fun failureAds(
        error: ErrorEntity
    ) {
        newsContent.value = SerNewsState.NewsContent(newsViewEntities, AdvertismentEntity())
    }

    private fun successAds(
        ads: List<AdvertismentEntity>,
    ) {
        // pbskey follows the same branching as loadAdvertisment: the section name for a non-cover
        // section, or the station name for a non-default station.
        ads.forEach { ad ->
            if (currentStation.id == "001000") {
                if (currentSection.name != "Portada")
                    ad.pbskey = currentSection.normalizedName
            } else {
                ad.pbskey = currentStation.normalizedName
            }
            // With 5 entities, an ad at position 3 goes before the fourth entry, and one at
            // position 5 or more is skipped. Each insertion grows the list, so later ads count the
            // earlier ones.
            if (ad.position < newsViewEntities.size)
                // The placeholder is a cover with blank text fields and the "advertisment" type,
                // carrying only the ad's fields.
                newsViewEntities.add(
                    ad.position,
                    SerNewsViewEntity.Cover(
                        NewsCoverEntity(
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            false,
                            "advertisment",
                            false,
                            ad.android,
                            ad.type,
                            ad.size,
                            ad.pbskey
                        )
                    )
                )
        }
        // The first ad goes alongside the list.
        newsContent.value = SerNewsState.NewsContent(newsViewEntities, ads[0])
    }

    private fun onStateObserved(
        playerState: SERStateEntity
    ) {
        this.playerState = playerState
        // Without a most-listened list, the state is only stored for coverSuccess to apply later.
        if (!mostListenedNews.isNullOrEmpty()) {
            updateMostListened(playerState)
        }
    }

    private fun updateMostListened(
        playerState: SERStateEntity
    ) {
        // Sets players on every MostListened entry in the current list, on a background
        // dispatcher.
        viewModelScope.launch(Dispatchers.Default) {
            newsViewEntities.forEach { newsViewEntity ->
                (newsViewEntity as? SerNewsViewEntity.MostListened)?.let { mostListenedHolder ->
                    mostListenedHolder.players = playerState
                }
            }
        }
    }

    fun trackClick(
        name: String?,
        dataButton: String,
        sectionNewName: String,
        isError: Boolean
    ) {
        // A null name is tracked as an empty string, and buttonValue is always true.
        analyticsManager.trackButtonClick(
            nameOfButton = name ?: "",
            dataButton = dataButton,
            buttonValue = true,
            sectionNewName = sectionNewName
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Release the ad use cases' running work
        observeSerNewsAds.job?.cancel()
        observeSerNewsSectionAds.job?.cancel()
        observeSerNewsStationAds.job?.cancel()
    }
}

/** The news list's name for GetCurrentRadioStation's invoke. */
private fun GetCurrentRadioStation.post(onError: (ErrorEntity) -> Unit, onSuccess: (RadioStationEntity) -> Unit) = invoke(onError, onSuccess)
