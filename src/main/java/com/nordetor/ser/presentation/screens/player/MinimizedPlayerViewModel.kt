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
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import app.player.PlaybackPauser.Companion.pausePlayback
import model.PlayerMetadataUpdate
import kotlinx.coroutines.cancel
import app.callbacks2.DispatchingCallback2
import app.player.PlayerEventHandler
import com.nordetor.dorravo.entities.state.SERStateEntity

class MinimizedPlayerViewModel(
    val observeData: MetadataObserverViewModel,
    private val nameData: MetadataObserverViewModel,
    val observePlay: StatePlayerViewModel,
    private val pausePlayer: PlaybackPauser,
    private val playPlayer: PlaybackQueue,
    private val seekToPlayer: PlayerSeekHandler,
    val analyticsManager: AnalyticsManager,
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

    /** The position handler's name for [progressLive]. */
    val minimizedPlayerState get() = progressLive

    val progressLiveData = MutableLiveData<MinimizedPlayerState.ProgressLive>()

    private var autoPlayEnabled = false

    /** The fragment's seek bar seeks through this (the seek handler the definitions pass). */
    val seekController: PlayerSeekHandler get() = seekToPlayer


    /**
     * lazy defers getCurrentRadioStation() to first access, so constructing the view model never
     * runs it, and later reads reuse that first result.
     */
    private val displayedStations by lazy { getCurrentRadioStation() }

    init {
        // Register the screen's live data with the base view model
        liveDataSources.add(setPlayerInfoLive)
        liveDataSources.add(playStateLive)
        liveDataSources.add(pauseStateLive)
        liveDataSources.add(connectingStateLive)
        liveDataSources.add(progressLive)
        liveDataSources.add(progressLiveData)
    }

    /**
     * The item of the last metadata update; null until the first one arrives.
     */
    var currentItem: DorraVoItemEntity? = null

    /**
     * True while the user drags the seek bar; progress updates are dropped meanwhile.
     */
    var isSeeking = false

    /** Shows a new player state on this player (PlayerEventHandler kind 6). */
    fun onPlayerEvent(state: SERStateEntity) {
        PlayerEventHandler(this, 6).invoke(state)
    }

    /** Shows the position of what plays (DispatchingCallback2 kind 15), the second handler of the state observation. */
    fun onPlayerError(position: Long) {
        DispatchingCallback2(this, 15).invoke(position)
    }

    /**
     * The duration shown with the current item: "-1" for a live stream, which keeps the seek bar
     * maximum unchanged.
     */
    var currentDuration = "-1"

    /**
     * Live streams play through the Triton SDK, on-demand audio through the app's own player.
     */
    val isTritonPlayer: Boolean
        get() = currentItem is DorraVoItemEntity.Streaming

    /**
     * Shows the programme and presenter of a new metadata update.
     */
    fun onDataChanged(update: PlayerMetadataUpdate) {
        val isDirect = update.item is DorraVoItemEntity.Streaming
        currentItem = update.item
        currentTitle = update.metadata.title
        currentDuration = if (isDirect) "-1" else update.metadata.duration.toString()
        setPlayerInfoLive.setValue(
            MinimizedPlayerState.SetPlayerInfo(update.metadata.title, update.metadata.artist, currentDuration, isDirect)
        )
    }

    fun onMaximizeClicked() {
        events.value = MinimizedPlayerEffect.Maximized(currentTitle, currentDuration)
    }

    fun onPlayClicked() {
        transportControls()?.play()
    }

    fun onPauseClicked() {
        pausePlayer.pausePlayback()
    }

    fun onNextClicked() {
        transportControls()?.skipToNext()
    }

    fun onPreviousClicked() {
        transportControls()?.skipToPrevious()
    }

    /**
     * The transport controls of the service's media session; null while not connected.
     */
    private fun transportControls() =
        playPlayer.player.controller.connector.currentConnection()?.mediaController()?.transportControls

    override fun onCleared() {
        super.onCleared()
        // The metadata and progress collaborators hold their own jobs, so cancelling them here
        // stops that work once this view model is cleared. A null job, meaning none was started,
        // is skipped by the ?. call.
        nameData.job?.cancel()
        getProgressLive.job?.cancel()

    }
}
