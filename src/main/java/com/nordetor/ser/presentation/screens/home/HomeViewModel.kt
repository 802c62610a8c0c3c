package com.nordetor.ser.presentation.screens.home

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.cover.loader.RepositoryWrapper
import app.domain.player.GetCurrentRadioStation
import app.login.LoginViewModel
import app.player.CueObserverViewModel
import app.player.PlayAudioViewModel
import app.player.StatePlayerViewModel
import app.player.TodObserverViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks2.DispatchFunction2
import app.callbacks2.ServiceLookup
import app.functions.CallbackDispatcher
import app.functions.LambdaDispatcher
import app.player.ObserveCueJob
import app.player.ObserveTodJob
import app.player.PlayAudioJob
import home.ResetHomeStateAction
import kotlinx.coroutines.launch
import app.presentation.register.BaseViewModel
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import config.ConfigHolder
import player.preferences.PlayerPreferences
import repository.ContentRepository
import repository.PodcastRepository
import com.nordetor.ser.common.entities.MenuInterestEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import result.Result
import com.nordetor.dorravo.entities.state.DorraVoStateEntity

/**
 * View model of the home shell: the drawer's favourite station, the first-run flags, the
 * player sheet and the sync banner's cue / time-of-day bundles. States go through homeState
 * (also read as stateLiveData), one-shot events through events.
 */
class HomeViewModel(
    val playerPreferences: PlayerPreferences,
    val favouriteStationsUseCase: GetCurrentRadioStation,
    val statePlayerViewModel: StatePlayerViewModel,
    val cueObserverViewModel: CueObserverViewModel,
    val todObserverViewModel: TodObserverViewModel,
    val playAudioUseCase: PlayAudioViewModel,
    val userSessionUseCase: LoginViewModel,
    private val analytics: AnalyticsManager,
    val settingsRepository: PlayerPreferences,
    val repositoryWrapper: RepositoryWrapper,
    val configHolder: ConfigHolder,
    val contentRepository: ContentRepository
) : BaseViewModel<HomeState, HomeTransition>(analytics) {

    val homeState = MutableLiveData<HomeState>()
    val stateLiveData: MutableLiveData<HomeState> get() = homeState

    // The same channel as events, under the names the activity and the drawer's stations post to.
    val transition get() = events
    val event get() = events

    // Set by the time-of-day handler to let one non-empty bundle pass without showing the ad.
    var skipNextAd = false

    // Set once a reset of the live data has been requested.
    var resetRequested = false

    // The alternative home's data (the realtime database's "alternativeHome" node), resolved by
    // ServiceLookup index 0: while it is switched on, the home gives way to the alternative home.
    private val alternativeHome: PodcastRepository by lazy { ServiceLookup(this, 0)() as PodcastRepository }

    init {
        observables.add(homeState)
        // The sync banner follows the stream: cue points arrive as HomeState.Cue (then ShowCue /
        // Start), time-of-day ad bundles as HomeState.Tod (then ShowAd / Proceed).
        viewModelScope.launch {
            ObserveCueJob(cueObserverViewModel, CallbackDispatcher(this@HomeViewModel, 14)).start()
        }
        viewModelScope.launch {
            ObserveTodJob(todObserverViewModel, LambdaDispatcher(this@HomeViewModel, 19)).start()
        }
        viewModelScope.launch {
            alternativeHome.getHomeData().collect { if (it.active) events.setValue(HomeTransition.OpenAlternativeHome) }
        }
        // The mini player (pushed below the screen at start) slides in while the player holds
        // something, and out when it holds nothing.
        statePlayerViewModel.observeState({ events.postValue(HomeTransition.PlayerVisibility(it.statePlayer !is DorraVoStateEntity.None)) })
        // The drawer's interests: the podcast cover's interest sections (a row's tap looks its name
        // up among the podcasts tab's sections), none when the cover has none or fails.
        viewModelScope.launch {
            contentRepository.getSections().flowOn(Dispatchers.IO).collect { result ->
                val interests = (if (result is Result.SuccessState) result.data.sections else emptyList()).filter { it.interestId.isNotEmpty() }
                    .map { MenuInterestEntity(it.interestId, it.sectionName, it.order) }
                homeState.value = if (interests.isEmpty()) HomeState.EmptyInterestList else HomeState.InterestState(interests)
            }
        }
    }

    override fun onCleared() {
        statePlayerViewModel.stop()
        super.onCleared()
    }

    fun failureStations(error: ErrorEntity) {
        homeState.value = HomeState.EmptyFavouriteStations
    }

    fun observeFavouriteRadioStationSuccess(station: RadioStationEntity) {
        homeState.value = HomeState.FavouriteStationsState(listOf(station))
    }

    fun failure(error: ErrorEntity) {
        postError(error)
    }

    // Fetches the audio by id and plays it; failure goes to failure, success to playAudioSuccess.
    fun playAudio(audioId: String) {
        val job = PlayAudioJob(
            playAudioUseCase,
            audioId,
            DispatchFunction2(this, 8),
            ResetHomeStateAction(0, this, HomeViewModel::class.java, "playAudioSuccess", "playAudioSuccess()V", 0)
        )
        viewModelScope.launch { job() }
    }

    // The audio started: the screens' live data is reset.
    fun playAudioSuccess() {
        events.emit(HomeNavigationEffects.ResetLiveData)
        resetRequested = true
    }

    // A screen over the home closed: the player may expand on its own again.
    fun onFragmentClosed() {
        events.value = HomeTransition.EnableAutoExpand
    }

    // Car mode (it drives the player while shown) stopped: the home player may expand on its
    // own again, as when any screen over the home closes.
    fun onCarModeStopped() {
        onFragmentClosed()
    }

    fun trackEvent(name: String, data: String?, screenKey: String, value: Boolean) {
        analytics.trackButtonClick(name, data.orEmpty(), value, screenKey)
    }

    fun sendNavigationEvent(name: String, data: String, screenKey: String, value: Boolean) {
        analytics.trackButtonClick(name, data, value, screenKey)
    }

    /** The drawer's "all programmes" row's name for [sendNavigationEvent]. */
    fun logNavigationClick(name: String, data: String, screenKey: String, value: Boolean) = sendNavigationEvent(name, data, screenKey, value)
}
