package com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import coroutines.launchWithContext
import injection.DependencyContext
import mappers.StationMapper
import app.push.unsubscribe.ProfileViewModel
import notifications.StationDataSource
import app.push.unsubscribe.StationNotificationsObserver
import session.UserTokenObservable
import app.domain.player.FilterAllStationList
import app.domain.player.GetAllRadioStations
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
    /**
     * Stays empty until the station load succeeds, including after a failure.
     */
    private var radioStations: List<RadioStationEntity> = emptyList()

    // Dependencies are resolved from the root scope on first use
    private val observableSession: StationNotificationsObserver by lazy(LazyThreadSafetyMode.NONE) { DependencyContext.current().container.rootScope().get(null, StationNotificationsObserver::class, null) }
    private var stationNames = ArrayList<String>()
    private var stationIds = ArrayList<String>()

    private val stationRepository: ProfileViewModel by lazy(LazyThreadSafetyMode.NONE) { DependencyContext.current().container.rootScope().get(null, ProfileViewModel::class, null) }
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read of each of these must happen on
     * one thread.
     */
    private val stationDataSource: StationDataSource by lazy(LazyThreadSafetyMode.NONE) { DependencyContext.current().container.rootScope().get(null, StationDataSource::class, null) }
    private val stationMapper: StationMapper by lazy(LazyThreadSafetyMode.NONE) { DependencyContext.current().container.rootScope().get(null, StationMapper::class, null) }

    init {
        observables.add(allRadioStations)
        // Calling start here forces the root-scope lookup during construction, so
        // DependencyContext must already be set up when this view model is created.
        observableSession.start { }
        val state = MutableLiveData<RadioStationSearchState>()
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
    fun getAllSuccess(allRadiosStations : List<RadioStationEntity>) {
        radioStations = allRadiosStations
        allRadioStations.value = RadioStationSearchState.AllRadioStations(
            allRadios= allRadiosStations
        )
    }
}
