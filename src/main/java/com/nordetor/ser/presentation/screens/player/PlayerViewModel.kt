package com.nordetor.ser.presentation.screens.player

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.player.MetadataObserverViewModel
import app.player.PlaybackPauser
import app.player.PlaybackPauser.Companion.pausePlayback
import app.player.PlaybackQueue
import app.player.PlayerSeekHandler
import app.player.StatePlayerViewModel
import app.presentation.register.BaseViewModel
import app.callbacks2.MultiLambda
import app.progress.LiveProgress
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import kotlinx.coroutines.cancel
import model.PlaybackProgress
import model.PlayerMetadataUpdate
import progress.GetProgressLive
import progress.GetProgressLiveStart
import org.koin.core.context.GlobalContext

/**
 * The maximized player: what plays, play/pause/next/previous, seek and speed, share and collapse.
 * Only the analytics manager is injected (as the DI definitions build it); the player parts are
 * resolved from Koin when first used.
 */
class PlayerViewModel(
    val analyticsManager: AnalyticsManager
) : BaseViewModel<PlayerState, PlayerEvent>(analyticsManager) {

    val metadataObserver: MetadataObserverViewModel by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<MetadataObserverViewModel>()
    }
    val stateObserver: StatePlayerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<StatePlayerViewModel>()
    }
    val playbackQueue: Lazy<PlaybackQueue> = lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<PlaybackQueue>()
    }
    /** The player screens' holder of the same CacheStore, as the speed button reaches the connection. */
    val playerViewModel: Lazy<app.player.PlayerViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        app.player.PlayerViewModel(playbackQueue.value.player)
    }
    val seekHandler: PlayerSeekHandler by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<PlayerSeekHandler>()
    }
    private val pauser: PlaybackPauser by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<PlaybackPauser>()
    }
    /** The live programme's progress, as the minimized player follows it. */
    val liveProgressUseCase: Lazy<GetProgressLive> = lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<GetProgressLive>()
    }

    val playerInfo = MutableLiveData<PlayerState.SetPlayerInfo>()
    val playState = MutableLiveData<PlayerState.PlayState>()
    val pauseState = MutableLiveData<PlayerState.PauseState>()
    val connectingState = MutableLiveData<PlayerState.ConnectingState>()
    val progress = MutableLiveData<PlayerState.Progress>()
    val progressLive = MutableLiveData<PlayerState.ProgressLive>()
    // Every audio starts at 1.0, the first step of the speed button.
    val speedState = MutableLiveData(PlayerState.SpeedState(1.0f))

    /** The item of the last metadata update; null until one arrives. */
    var currentItem: DorraVoItemEntity? = null

    /** What plays, as the video button reads it. */
    val playerItem: DorraVoItemEntity? get() = currentItem

    var currentPlayerState: DorraVoStateEntity = DorraVoStateEntity.None.INSTANCE

    /** A live stream has no duration and cannot be sought. */
    var isLive = false

    /** True while the user drags the seek bar: position updates are dropped meanwhile. */
    var isSeeking = false

    init {
        observables.add(playerInfo)
        observables.add(playState)
        observables.add(pauseState)
        observables.add(connectingState)
        observables.add(progress)
        observables.add(progressLive)
        observables.add(speedState)
    }

    /** The player screen is tracked by the host screen. */
    override fun shouldTrackScreen() = false

    /** Follows the player's metadata, state and position until [stopObserving]. */
    fun startObserving() {
        metadataObserver.observeMetadata(::onMetadataChanged)
        stateObserver.observeState(::onState, ::onPosition)
    }

    fun stopObserving() {
        stateObserver.stop()
        metadataObserver.job?.cancel()
    }

    fun onMetadataChanged(update: PlayerMetadataUpdate) {
        val item = update.item
        currentItem = item
        isLive = item is DorraVoItemEntity.Streaming
        val metadata = update.metadata
        playerInfo.setValue(
            PlayerState.SetPlayerInfo(
                metadata.title,
                metadata.artist,
                metadata.album,
                metadata.coverUrl,
                isLive,
                if (isLive) "-1" else metadata.duration.toString(),
                metadata.sectionId,
                metadata.programId,
                (item as? DorraVoItemEntity.Streaming)?.hasLowDelay ?: false
            )
        )
    }

    fun onState(state: SERStateEntity) {
        val playerState = state.statePlayer
        currentPlayerState = playerState
        when (playerState) {
            is DorraVoStateEntity.Playing -> {
                playState.value = PlayerState.PlayState(playerState.position)
                // A screen opened while a stream plays (car mode) follows it from its first state.
                followLiveProgress(state)
            }
            is DorraVoStateEntity.Connecting -> {
                connectingState.value = PlayerState.ConnectingState
                followLiveProgress(state)
            }
            is DorraVoStateEntity.Paused,
            is DorraVoStateEntity.Stopped,
            is DorraVoStateEntity.Error -> pauseState.setValue(PlayerState.PauseState)
            else -> Unit
        }
    }

    /** Positions of an on-demand audio; a live stream has none to show. */
    fun onPosition(position: Long) {
        if (!isSeeking && !isLive) progress.setValue(PlayerState.Progress(position))
    }

    /** Only a live stream follows its programme; any other item stops following it. */
    private fun followLiveProgress(state: SERStateEntity) {
        val liveProgress = liveProgressUseCase.value
        liveProgress.job?.cancel(null)
        if (state.playerItem is DorraVoItemEntity.Streaming) {
            liveProgress.job = liveProgress.launchWithContext(block = GetProgressLiveStart(liveProgress, ::onLiveProgress))
        }
    }

    /** The live programme's span and how far into it the clock is (MultiLambda kind 11). */
    fun onLiveProgress(progress: PlaybackProgress) {
        MultiLambda(this, 11).invoke(LiveProgress(0L, progress.max, progress.current))
    }

    /** Car mode's names for [onState] and [onPosition], the two handlers of its state observation. */
    fun onPlaybackStateChanged(state: SERStateEntity) = onState(state)

    fun onPlaybackError(position: Long) = onPosition(position)

    fun play() {
        transportControls()?.play()
    }

    fun pause() {
        pauser.pausePlayback()
    }

    fun onNextClicked() {
        transportControls()?.skipToNext()
    }

    fun onPreviousClicked() {
        transportControls()?.skipToPrevious()
    }

    fun seekTo(position: Long) {
        seekHandler.seekTo(position)
    }

    /** Speed cycles 1.0 -> 1.25 -> 1.5 -> 1.0; the player follows while it is connected. */
    fun onSpeedClicked() {
        val speed = when (speedState.value?.speed) {
            1.0f -> 1.25f
            1.25f -> 1.5f
            else -> 1.0f
        }
        speedState.value = PlayerState.SpeedState(speed)
        transportControls()?.setPlaybackSpeed(speed)
    }

    /** Shares what plays; with nothing playing the click does nothing. */
    fun onShareClicked() {
        currentItem?.let { events.setValue(PlayerNavigation.ShareItem(it)) }
    }

    /** Asks the host to collapse the player. */
    fun close() {
        events.value = PlayerNavigation.Dismiss
    }

    /** The transport controls of the service's media session; null while not connected. */
    private fun transportControls() =
        playbackQueue.value.player.controller.connector.currentConnection()?.mediaController()?.transportControls

    override fun onCleared() {
        super.onCleared()
        metadataObserver.job?.cancel()
        stateObserver.stop()
        if (liveProgressUseCase.isInitialized()) liveProgressUseCase.value.job?.cancel()
    }

    /** The dispatchers' name for [progressLive]. */
    val _progressLiveLiveData get() = progressLive

    /** The dispatchers' name for [speedState]. */
    val speedLiveData get() = speedState
}
