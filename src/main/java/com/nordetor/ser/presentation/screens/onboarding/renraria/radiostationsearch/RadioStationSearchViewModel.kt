package com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch

import com.nordetor.serdata.entities.ErrorEntity
import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import coroutines.launchWithContext
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import app.notifications.AlertTagsRepository
import app.push.unsubscribe.ProfileViewModel
import app.push.unsubscribe.StationNotificationsObserver
import session.UserTokenObservable
import config.RemoteConfig
import org.koin.core.context.GlobalContext
import app.domain.player.FilterAllStationList
import app.domain.player.GetAllRadioStations
import app.domain.player.SearchStationsCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.domain.player.GetAllStationsCoroutine
import app.domain.player.UpdateCurrentRadioStation

class RadioStationSearchViewModel(
    analyticsManager: AnalyticsManager,
    getAllRadioStations: GetAllRadioStations,
    private val filterAllStationList: FilterAllStationList,
    private val updateCurrentRadioStation: UpdateCurrentRadioStation,
    isLogged: UserTokenObservable
) : BaseViewModel<RadioStationSearchState, RadioStationSearchTransition>(analyticsManager) {

    val allRadioStations = MutableLiveData<RadioStationSearchState.AllRadioStations>()

    /** The screen's transition channel under the name the screen posts to. */
    val transition get() = events
    /**
     * Stays empty until the station load succeeds, including after a failure.
     */
    var radioStations: List<RadioStationEntity> = emptyList()
        private set

    // Dependencies are resolved from the root scope on first use
    private val observableSession: StationNotificationsObserver by lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<StationNotificationsObserver>() }
    var stationNames = ArrayList<String>()
    private var stationIds = ArrayList<String>()

    private val stationRepository: ProfileViewModel by lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<ProfileViewModel>() }
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read of each of these must happen on
     * one thread.
     */
    private val stationDataSource: AlertTagsRepository by lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<AlertTagsRepository>() }
    /** The remote configuration the screen's top bar takes its logo from. */
    val stationMapper: RemoteConfig by lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<RemoteConfig>() }

    /** Push tags of the stations selected / deselected on this screen (station normalized names). */
    val stationsToAdd = ArrayList<String>()
    val stationsToRemove = ArrayList<String>()

    init {
        observables.add(allRadioStations)
        // Calling start here forces the root-scope lookup during construction, so
        // DependencyContext must already be set up when this view model is created.
        observableSession.start { }
        val state = MutableLiveData<RadioStationSearchState>()
        observables.add(state)
        state.value = RadioStationSearchState.LoggedState(
        isLogged = isLogged.repository.isLogged()
        )
        // Loads every station once per view model; the result reaches either failure or
        // getAllSuccess.
        launchWithContext(
            getAllRadioStations,
            block = GetAllStationsCoroutine(
                getAllRadioStations,
                ::failure,
                ::getAllSuccess,
                null
            )
        )
    }

    /**
     * Assigns LiveData.value, so this must run on the main thread. An empty list is cached and
     * published as is.
     */
    fun failure(error: ErrorEntity) = postError(error)

    fun getAllSuccess(allRadiosStations : List<RadioStationEntity>) {
        radioStations = allRadiosStations
        allRadioStations.value = RadioStationSearchState.AllRadioStations(
            radioStations = allRadiosStations
        )
    }

    /**
     * The stations whose name contains [text], case and accents ignored (SearchStationsCoroutine);
     * an empty text gives the whole list. The result goes to [onResult].
     */
    fun filterAllStationsUseCase(
        text: String,
        stations: List<RadioStationEntity>,
        onResult: (List<RadioStationEntity>) -> Unit
    ) {
        viewModelScope.launch {
            SearchStationsCoroutine(stations, filterAllStationList, text)(FlowCollector { onResult(it) })
        }
    }

    /** Shows a filtered list without replacing the full one. */
    fun filteredResult(stations: List<RadioStationEntity>) {
        allRadioStations.value = RadioStationSearchState.AllRadioStations(radioStations = stations)
    }

    /**
     * A tap on a station toggles it: a selected station becomes the current station, its push tag
     * is queued for adding and the screen offers the notifications (Subscribe); deselecting
     * queues its tag for removal.
     */
    fun onStationClicked(station: RadioStationEntity) {
        val tag = station.normalizedName
        station.isSelected = !station.isSelected
        if (station.isSelected) {
            stationsToRemove.remove(tag)
            if (!stationsToAdd.contains(tag)) stationsToAdd.add(tag)
            updateCurrentRadioStation.updateCurrent(station)
            events.value = RadioStationSearchTransition.Subscribe(station)
        } else {
            stationsToAdd.remove(tag)
            if (!stationsToRemove.contains(tag)) stationsToRemove.add(tag)
        }
    }

    fun addStationTagsUseCase(tags: List<String>) = stationDataSource.addTags(tags)

    fun removeStationTagsUseCase(tags: List<String>) = stationDataSource.removeTags(ArrayList(tags), true)
}
