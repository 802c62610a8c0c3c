package com.nordetor.ser.presentation.screens.onboarding.renraria.selector

import com.nordetor.serdata.entities.ErrorEntity
import app.domain.player.FilterAllStationList
import app.domain.player.GetAllRadioStations
import app.domain.player.GetAllStationsCoroutine
import app.domain.player.GetCurrentRadioStation
import usecase.GetLocalFavouriteRadioStation
import app.domain.player.GetRadioStationsByLocation
import app.domain.player.UpdateCurrentRadioStation
import services.FeatureFlags
import app.push.unsubscribe.ProfileViewModel
import app.push.unsubscribe.StationNotificationsObserver
import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import config.ConfigHolder
import config.RemoteConfig
import component.InjectedComponent
import app.location.PermissionRequest
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.koin.core.component.inject

class RenraRiaViewModel(
    private val getRadioStationsByLocation: GetRadioStationsByLocation,
    getAllRadioStations: GetAllRadioStations,
    observeLocalFavoriteRadioStation: GetLocalFavouriteRadioStation,
    filterAllStationList: FilterAllStationList,
    private val analyticsManager: AnalyticsManager,
    private val getCurrentRadioStation: GetCurrentRadioStation,
    private val updateCurrentRadioStation: UpdateCurrentRadioStation,
    isLogged : ConfigHolder

) : BaseViewModel<RenraRiaState, RenraRiaAction>(analyticsManager) {

    private var locationStations: List<RadioStationEntity>? = null
    private var allStations: List<RadioStationEntity>? = null
    /**
     * This is kept only to supply the analytics program name.
     */
    private var currentStation: RadioStationEntity? = null



    /**
     * This is set only when a location fetch succeeds and is never reset.
     */
    private var locationGranted = false

    private val observableRadioList = MutableLiveData<RenraRiaState.RadioStationsByLocation>()
    private val observableAllList = MutableLiveData<RenraRiaState.AllRadioStations>()
    private val observableFavouriteStation = MutableLiveData<RenraRiaState.SuperFavouriteRadioStation>()


    /**
     * Lazy without locking, so each is resolved on first access; auth() reaches these from init.
     */
    private val stationObserver: StationNotificationsObserver by inject(mode = LazyThreadSafetyMode.NONE)
    private val profile: ProfileViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    private val ff: FeatureFlags by inject(mode = LazyThreadSafetyMode.NONE)
    private val remote: RemoteConfig by inject(mode = LazyThreadSafetyMode.NONE)
    /**
     * These names accumulate across follow responses and are never cleared.
     */
    private var filteredLocationStations = ArrayList<String>()
    private var filteredAllStations = ArrayList<String>()
    private val injectedComponent: InjectedComponent by inject(mode = LazyThreadSafetyMode.NONE)

    /** The screen's transition channel under the name the screen posts to. */
    val transition get() = events

    /** The device preferences the screen reads its location-rationale flag from. */
    val settingsRepository: app.analytics.AnalyticsManager by inject(mode = LazyThreadSafetyMode.NONE)

    /** The location permission request the by-location lookup uses (its context checks the grant). */
    val permissionManager: PermissionRequest
        get() = getRadioStationsByLocation.locationProvider

    init {
        // This runs before the lists are fetched, so its marking only reaches lists already loaded
        // when the follows response arrives.
        auth()




        getCurrentRadioStation.startObserving(
            onError = { failure(it) },
            onStationFetched = {
                this.currentStation = it
                observableFavouriteStation.value = RenraRiaState.SuperFavouriteRadioStation(it)
            }
        )

        getRadioStationsByLocation.startFetch(
            onFailure = {
                observableRadioList.value = RenraRiaState.RadioStationsByLocation(emptyList(), false)
            },
            onSuccess = {
                locationGranted = true
                locationStations = it
                observableRadioList.value = RenraRiaState.RadioStationsByLocation(it, true)
            }
        )
        getAllRadioStations.launch(
            block = GetAllStationsCoroutine(getAllRadioStations,
                { failure(it) },
                {
                    // This is stored so auth() can mark followed stations on it later.
                    this.allStations = it
                    observableAllList.value = RenraRiaState.AllRadioStations(it)

                },
                null)
        )

        // This is emitted once at construction, so later login changes are not reflected.
        val observerLogged = MutableLiveData<RenraRiaState>()
        val logged = isLogged.session.isLoggedIn()
        observerLogged.value = RenraRiaState.LoggedState(isLogged =  logged)

        this.observables.addAll(listOf(observableRadioList, observableAllList, observableFavouriteStation, observerLogged))

    }

    // Marks the stations the user already follows as selected in both lists.
    private fun auth(){

        stationObserver.start {
            profile.getFollow { result ->

                if(result.status == 200){

                    // Both lists are marked against the same followed station names.
                    for(station in result.data?.stations!!){
                        filteredLocationStations.add(station.stationName!!)
                        filteredAllStations.add(station.stationName!!)
                    }
                    // Nothing is re-emitted when the user follows no stations.
                    if(filteredLocationStations.isNotEmpty()){
                        locationStations?.forEach {radio-> radio.selection = radio.doRadioStationIsSelected(filteredLocationStations)
                        }
                        locationStations?.let { observableRadioList.setValue(RenraRiaState.RadioStationsByLocation(it, true)) }
                    }
                    if(filteredAllStations.isNotEmpty()) {
                        allStations?.forEach { radio ->
                            radio.selection = radio.doRadioStationIsSelected(filteredAllStations)
                        }
                        allStations?.let { observableAllList.setValue(RenraRiaState.AllRadioStations(it)) }
                    }



                }
            }
        }
    }
    /**
     * The screen reports the current fine-location grant while the location rationale may still be
     * shown: without the grant the selector opens on the step that asks for it (dismiss_fragment),
     * with it on the plain selector (close_fragment).
     */
    fun locationPermissionResult(granted: Boolean) {
        events.postValue(if (granted) RenraRiaAction.CloseAction else RenraRiaAction.DismissAction)
    }

    /** The station picked on the selector; the search screen opens with it. */
    var selectedStation: RadioStationEntity? = null

    /** The picked station under the name the selector's row (SelectorClickListener kind 1) sets. */
    var superFavouriteStation: RadioStationEntity? by this::selectedStation

    /** Saves a picked station as the user's current one (UpdateCurrentRadioStation.save). */
    val radioStationStore get() = updateCurrentRadioStation

    /** The favourite station's state, which the screen's label ("Tu emisora: …") shows. */
    val selectorState get() = observableFavouriteStation

    /** Each pick flips selectionToggle. */
    val uiState = UiState()

    class UiState {
        val selectionToggle = MutableLiveData<Boolean>()
    }

    /** Names (normalized) of the station picked on the selector, and of those given up. */
    var selectedNames: MutableList<String> = mutableListOf()
    val discardedNames: MutableList<String> = mutableListOf()

    /** Sets the push tag of the picked station (its normalized name). */
    fun addStationTags() {
        selectedStation?.let { get<app.notifications.AlertTagsRepository>().addTags(listOf(it.normalizedName)) }
    }

    fun logClick(label: String, category: String, loginStatus: Boolean) = sendSelectorAnalytics(label, category, loginStatus)

    fun sendClickEvent(label: String, category: String, loginStatus: Boolean) = sendSelectorAnalytics(label, category, loginStatus)

    fun failure(error: ErrorEntity) = postError(error)

    fun sendSelectorAnalytics(login: String, category: String, loginStatus:Boolean){
        // This falls back to an empty program name when no current station is known.
        val programName = currentStation?.name?:""
        val labelsList: MutableList<String> = mutableListOf()
        // The labels are always an empty list.
        analyticsManager.trackButtonClick(login, category, loginStatus, program = programName, favoriteRadios = labelsList)
    }

}

/** The station lookup under the argument names this view model gives. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
private fun GetCurrentRadioStation.startObserving(onError: (ErrorEntity) -> Unit, onStationFetched: (RadioStationEntity) -> Unit) =
    invoke(onError, onStationFetched)
