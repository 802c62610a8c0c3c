package com.nordetor.ser.presentation.screens.player

import androidx.lifecycle.MutableLiveData
import app.player.ConfigStore
import app.player.MetadataObserverViewModel
import app.player.PlaybackPauser
import app.player.PlaybackQueue
import app.player.PlayerSeekHandler
import app.player.StatePlayerViewModel
import app.domain.player.GetCurrentRadioStation
import app.presentation.register.BaseViewModel
import analytics.AnalyticsManager
import progress.GetProgressLive
import live.flow.AuthManager
import com.nordetor.dorravo.entities.state.DorraVoStateEntity

class MinimizedPlayerViewModel(
    private val observeData: MetadataObserverViewModel,
    private val nameData: MetadataObserverViewModel,
    private val observePlay: StatePlayerViewModel,
    private val pausePlayer: PlaybackPauser,
    private val playPlayer: PlaybackQueue,
    private val seekToPlayer: PlayerSeekHandler,
    private val analyticsManager: AnalyticsManager,
    val getProgressLive: GetProgressLive,
    private val getLiveData: AuthManager,
    private val _playStreaming: ConfigStore,
    private val getCurrentRadioStation: GetCurrentRadioStation
): BaseViewModel<MinimizedPlayerState, MinimizedPlayerEffect>(analyticsManager) {
    /**
     * Opts the minimized player out of screen tracking.
     */
    override fun shouldTrackScreen() = false

    /**
     * Starts as None, before any playback state is known.
     */
    var playerState: DorraVoStateEntity = DorraVoStateEntity.None.INSTANCE
    var currentTitle = ""

    val setPlayerInfoLive = MutableLiveData<MinimizedPlayerState.SetPlayerInfo>()
    val playStateLive = MutableLiveData<MinimizedPlayerState.PlayState>()
    val pauseStateLive = MutableLiveData<MinimizedPlayerState.PauseState>()
    val connectingStateLive = MutableLiveData<MinimizedPlayerState.ConnectingState>()
    val progressLive = MutableLiveData<MinimizedPlayerState.Progress>()

    val progressLiveData = MutableLiveData<MinimizedPlayerState.ProgressLive>()

    private var autoPlayEnabled = false


    /**
     * lazy defers getCurrentRadioStation() to first access, so constructing the view model never
     * runs it, and later reads reuse that first result.
     */
    private val displayedStations by lazy { getCurrentRadioStation() }

    init {
        // Register the screen's live data with the base view model
        observables.add(setPlayerInfoLive)
        observables.add(playStateLive)
        observables.add(pauseStateLive)
        observables.add(connectingStateLive)
        observables.add(progressLive)
        observables.add(progressLiveData)
    }

    override fun onCleared() {
        super.onCleared()
        // The metadata and progress collaborators hold their own jobs, so cancelling them here
        // stops that work once this view model is cleared. A null job, meaning none was started,
        // is skipped by the ?. call.
        nameData.job?.cancel()
        getProgressLive.job?.cancel()

    }
}
