package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio

import Ti.d_2
import analytics.AnalyticsManager
import androidx.lifecycle.v
import app.audio.HomeAudioController
import b3.j_2
import app.presentation.register.BaseViewModel
import com.nordetor.ser.common.entities.AudioEntity
import favourites.ObserveFavouritesAudios
import app.player.PlaybackPauser
import app.player.PlaybackQueue
import app.player.StatePlayerViewModel
import usecases.AudioLoader
import usecases.AudioPlaybackUseCase
import usecases.MyContentRefresher
import usecases.OnboardingViewModel
import usecases.StartupService
import usecases.WelcomeViewModel

internal class PodcastListViewModel2(
    private val analyticsManager: AnalyticsManager,
    observePlay: StatePlayerViewModel,
    private val playPlayer: PlaybackQueue,
    model: PodcastListViewEntry.PodcastList,
) : BaseViewModel<PodcastListState, AccountViewHolder>(analyticsManager) {

    lateinit var audioModels: List<AudioModel>
    lateinit var audioEntities: List<AudioEntity>


    override val shouldTrackScreen: Boolean = false

    val adapter = PodcastListViewModel(
        selectedItem = { audioModel: AudioModel ->
            updatePlayingItem(audioModel.audio.audioName, true, false)
        },
        adapterPlay = { audioModel: AudioModel ->
            updatePlayingItem(audioModel.audio.audioName, !audioModel.isPlaying, audioModel.isPlaying)
        },
    )

    // Dependencies are resolved lazily from the global DI container
    val analyticsTracker: HomeAudioController by lazy(LazyThreadSafetyMode.NONE) {
        (d_2.a_2.a().a as j_2).g().c(null, HomeAudioController::class, null) as HomeAudioController
    }

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so these holders must first be read from
     * one thread.
     */
    private val observePlayHolder: PlaybackPauser by lazy(LazyThreadSafetyMode.NONE) {
        (d_2.a_2.a().a as j_2).g().c(null, PlaybackPauser::class, null) as PlaybackPauser
    }

    private val dataLoadedState = v<PodcastListState.DataLoaded>()
    private val updateStateLiveData = v<PodcastListState.UpdateState>()
    private val pauseStateLiveData = v<PodcastListState.PauseState>()
    private val playStateLiveData = v<PodcastListState.PlayState>()

    private val audioLoaderHolder: AudioLoader by lazy(LazyThreadSafetyMode.NONE) {
        (d_2.a_2.a().a as j_2).g().c(null, AudioLoader::class, null) as AudioLoader
    }
    private val audioQueueHolder: OnboardingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        (d_2.a_2.a().a as j_2).g().c(null, OnboardingViewModel::class, null) as OnboardingViewModel
    }
    private val podcastRepositoryHolder: WelcomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        (d_2.a_2.a().a as j_2).g().c(null, WelcomeViewModel::class, null) as WelcomeViewModel
    }
    private val startupHolder: AudioPlaybackUseCase by lazy(LazyThreadSafetyMode.NONE) {
        (d_2.a_2.a().a as j_2).g().c(null, AudioPlaybackUseCase::class, null) as AudioPlaybackUseCase
    }

    private val disposableHolder: MyContentRefresher by lazy(LazyThreadSafetyMode.NONE) {
        (d_2.a_2.a().a as j_2).g().c(null, MyContentRefresher::class, null) as MyContentRefresher
    }
    private val startupServiceHolder: StartupService by lazy(LazyThreadSafetyMode.NONE) {
        (d_2.a_2.a().a as j_2).g().c(null, StartupService::class, null) as StartupService
    }

    /**
     * Built once on first read from audioModels, so it must not be read before the loader callback
     * assigns audioModels. A later reassignment of audioModels does not reach this instance.
     */
    val updateState: PodcastListState.UpdateState by lazy {
        PodcastListState.UpdateState(audioModels)
    }

    private val downloadManagerHolder: ObserveFavouritesAudios by lazy(LazyThreadSafetyMode.NONE) {
        (d_2.a_2.a().a as j_2).g().c(null, ObserveFavouritesAudios::class, null) as ObserveFavouritesAudios
    }

    init {
        liveDataList.add(updateStateLiveData)
        liveDataList.add(pauseStateLiveData)
        liveDataList.add(playStateLiveData)
        liveDataList.add(dataLoadedState)
        startupServiceHolder.start()

        // The callback fills audioEntities and audioModels before DataLoaded is emitted, so
        // observers of that state can read both.
        audioLoaderHolder.load { audios: List<AudioEntity> ->
            audioEntities = audios
            audioModels = audios.map { AudioModel(it) }
            dataLoadedState.l(PodcastListState.DataLoaded(model, audioModels))
        }

        // Favourites are observed only while the entry is not yet loaded. Failures are ignored,
        // and each dispatch re-emits the shared updateState.
        if (!model.isLoaded) downloadManagerHolder.observe(
            failure = { },
            dispatchFunction = { updateStateLiveData.l(updateState) },
        )
        observePlay.observeState(
            { audioName: String -> updatePlayingItem(audioName, true, false) },
            null,
        )
    }

    fun trackEvent(
        section: String?,
        dataButton: String,
        id: String,
        title: String,
        flag: Boolean,
        duration: String,
        typeOfElement: String,
        extra: String?,
    ) {
        // The last two arguments are fixed: a placeholder text and an empty string.
        analyticsManager.trackContentClick(
            section,
            dataButton,
            flag,
            id,
            title,
            duration,
            typeOfElement,
            "no tenemos esa informaci\u00f3n",
            "",
        )
    }

    fun updatePlayingItem(
        itemToPlay: String,
        playing: Boolean,
        paused: Boolean,
    ) {
        // Items are matched by audioName. Every item with that name gets the requested flags, all
        // others are reset, and loading is cleared on every item.
        updateState.audioModels.forEach {
            if (it.audio.audioName == itemToPlay) {
                it.isPlaying = playing
                it.isPause = paused
            } else {
                it.isPlaying = false
                it.isPause = false
            }
            it.isLoading = false
        }
        updateStateLiveData.l(updateState)
    }

    override fun onCleared() {
        super.onCleared()
        disposableHolder.dispose()
    }
}
