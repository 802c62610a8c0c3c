/*
 * Backs the personal-zone audio list. At construction it picks one source: the downloads database
 * stream, or the favourite ids whose audios are fetched one by one. It turns each result into
 * AudioModel rows published through dataLoadedState. Player state callbacks feed playStateLiveData
 * and pauseStateLiveData. The screen pushes the current item back through updatePlayingItem, which
 * rewrites every row's flags on the shared updateState and re-emits it. audioModels and
 * updateState exist only after the first load, so calls that touch rows must come after it.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio

import app.player.PlaybackPauser
import analytics.AnalyticsManager
import analytics.trackContentClick
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.audio.HomeAudioController
import app.media.domain.MediaItem
import app.media.source.MediaRepository
import app.player.PlaybackQueue
import app.player.StatePlayerViewModel
import domain.MyContentRefresher
import onboarding.OnboardingViewModel
import onboarding.WelcomeViewModel
import usecases.AudioPlaybackUseCase
import app.presentation.register.BaseViewModel
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel.AudioAction
import com.nordetor.serdata.entities.audio.AudioUrlEntity
import favourites.ObserveFavouritesAudios
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import playback.PlaybackViewModel
import podcast.PodcastRemoteDataSource
import result.Result

/**
 * The audio list of the personal zone: the downloaded audios (isMyAudio, read from the downloads
 * database) or the user's saved audios (favourite ids, each loaded from the audio service).
 */
class PodcastListViewModel2(
    val analyticsManager: AnalyticsManager,
    private val observePlay: StatePlayerViewModel,
    val playPlayer: PlaybackQueue,
    model: PodcastListViewEntry.PodcastList,
) : BaseViewModel<PodcastListState, PodcastListTransition>(analyticsManager) {

    /**
     * Reading this before the first onAudiosLoaded throws UninitializedPropertyAccessException;
     * updateState's initializer reads it too.
     */
    lateinit var audioModels: List<AudioModel>
    /**
     * Assigned together with audioModels on every load, so both always describe the same list.
     */
    lateinit var audioEntities: List<AudioEntity>

    /** Every audio of the list, before any date filter; null until the list has loaded. */
    var allAudios: List<AudioModel>? = null

    override fun shouldTrackScreen(): Boolean = false

    /**
     * Resolved on the first loadAudios call; LazyThreadSafetyMode.NONE takes no lock, so first
     * access is expected from a single thread.
     */
    private val audioSource = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<PodcastRemoteDataSource>() }
    /**
     * Only read in the isMyAudio branch of init, so the other mode never resolves it.
     */
    private val mediaRepository = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<MediaRepository>() }

    // Dependencies are resolved lazily from the global DI container
    val analyticsTracker: HomeAudioController by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<HomeAudioController>()
    }
    /** Shows the download messages and dialogs of the rows. */
    val downloadNotifier get() = analyticsTracker
    /** The screen's name for the analytics it sends through this view model. */
    val tracker get() = analyticsManager

    private val observePlayHolder: PlaybackPauser by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<PlaybackPauser>()
    }

    /** Downloads and deletes the audios' local copies. */
    val playback = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<PlaybackViewModel>() }
    /**
     * A second lazy around observePlayHolder; reading its value is what first resolves the
     * PlaybackPauser.
     */
    val lazyPlayer = lazy(LazyThreadSafetyMode.NONE) { observePlayHolder }

    /**
     * All four LiveData are registered in liveDataList in init, before any source can emit.
     */
    val dataLoadedState = MutableLiveData<PodcastListState.DataLoaded>()
    val updateStateLiveData = MutableLiveData<PodcastListState.UpdateState>()
    val pauseStateLiveData = MutableLiveData<PodcastListState.PauseState>()
    val playStateLiveData = MutableLiveData<PodcastListState.PlayState>()

    private val audioQueueHolder: OnboardingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<OnboardingViewModel>()
    }
    private val podcastRepositoryHolder: WelcomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<WelcomeViewModel>()
    }
    private val startupHolder: AudioPlaybackUseCase by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<AudioPlaybackUseCase>()
    }

    /**
     * Not read until onCleared, so its first resolution and its dispose happen together.
     */
    private val disposableHolder: MyContentRefresher by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<MyContentRefresher>()
    }

    /**
     * Set only in the isMyAudio branch; stays null otherwise, which is why onCleared uses a safe
     * call.
     */
    private var downloadsJob: Job? = null
    /**
     * Each new id list cancels the previous load, so a slower, older load cannot overwrite a newer
     * list.
     */
    private var loadJob: Job? = null

    private val downloadManagerHolder: ObserveFavouritesAudios by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<ObserveFavouritesAudios>()
    }

    /**
     * Created on first access, which happens inside onAudiosLoaded after audioModels is set; later
     * loads reassign its audios instead of building a new state.
     */
    val updateState: PodcastListState.UpdateState by lazy {
        PodcastListState.UpdateState(audioModels)
    }

    init {
        liveDataList.add(updateStateLiveData)
        liveDataList.add(pauseStateLiveData)
        liveDataList.add(playStateLiveData)
        liveDataList.add(dataLoadedState)

        // Exactly one source is chosen per instance, fixed by the model passed at construction.
        if (model.isMyAudio) {
            downloadsJob = viewModelScope.launch {
                // Every emission of the downloads table reruns onAudiosLoaded, replacing the whole
                // list and resetting all row flags to false.
                mediaRepository.value.observeAllMedia().collect { items -> onAudiosLoaded(model, items.map { it.toAudio() }) }
            }
        } else {
            // Errors go to postError; each emitted id list restarts loadAudios.
            downloadManagerHolder.observe({ error -> postError(error) }, { ids -> loadAudios(model, ids) })
        }
        // Runs in both modes, so row play flags can arrive before or after the list.
        observePlay.observeState({ state -> onPlayerState(state) }, null)
    }

    /**
     * Loads sequentially, one request per id, keeping id order; failed or empty results are
     * dropped, so ids [a, b, c] with b failing yield [a, c].
     */
    private fun loadAudios(model: PodcastListViewEntry.PodcastList, ids: List<String>) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val audios = ArrayList<AudioEntity>()
            for (id in ids) {
                val result = audioSource.value.load(id)
                if (result is Result.SuccessState) result.data.firstOrNull()?.let { audios.add(it) }
            }
            onAudiosLoaded(model, audios)
        }
    }

    /** Fills audioEntities and audioModels before DataLoaded is emitted, so observers can read both. */
    private fun onAudiosLoaded(model: PodcastListViewEntry.PodcastList, audios: List<AudioEntity>) {
        audioEntities = audios
        audioModels = audios.map { AudioModel(it, false, false, false) }
        allAudios = audioModels
        updateState.audios = audioModels
        dataLoadedState.value = PodcastListState.DataLoaded(model, audioModels)
    }

    /**
     * Maps player states onto two LiveData: Playing gives PlayState(title, true, false), and
     * Paused, Stopped or Error give PauseState(title, false, true). Any other state is ignored.
     */
    private fun onPlayerState(state: SERStateEntity) {
        val title = state.playerItem.title
        when (state.statePlayer) {
            is DorraVoStateEntity.Playing -> playStateLiveData.setValue(PodcastListState.PlayState(title, true, false))
            is DorraVoStateEntity.Paused,
            is DorraVoStateEntity.Stopped,
            is DorraVoStateEntity.Error -> pauseStateLiveData.setValue(PodcastListState.PauseState(title, false, true))
            else -> Unit
        }
    }

    /** Downloads an audio's local copy, then runs what follows on the main thread. */
    val downloadAudioUseCase = AudioAction { audio, onDownloaded ->
        val store = playback.value
        // The save runs in the store's coroutine. The callback is relaunched in viewModelScope
        // only after saveAudio returns, so it does not run if this view model is already cleared.
        store.launch {
            store.saveAudio(audio)
            viewModelScope.launch { onDownloaded() }
        }
    }

    /**
     * Ignores the callback and never touches the rows, so the list's downloaded marker is not
     * cleared here.
     */
    val removeDownloadUseCase = AudioAction { audio, _ ->
        val store = playback.value
        store.launch { store.deleteAudio(audio) }
    }

    /** The screen's names for the list's LiveData and for updatePlayingItem. */
    val mutableState get() = updateStateLiveData

    /**
     * Same as updatePlayingItem.
     */
    fun updatePlayingState(itemToPlay: String, playing: Boolean, paused: Boolean) = updatePlayingItem(itemToPlay, playing, paused)

    /** Marks the downloaded audio's row so the list shows it as downloaded. */
    fun onDownloadFinished(audio: AudioEntity) {
        // Matches by audioId and mutates the row's entity in place; with no match nothing changes,
        // yet the state is still re-emitted.
        updateState.audios.firstOrNull { it.audio.audioId == audio.audioId }?.audio?.localUrl = audio.localUrl
        updateStateLiveData.value = updateState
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
        // Reorders the arguments (flag goes before id) and fills the last two slots with fixed
        // values, so extra is not forwarded.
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

    /**
     * Matches rows by audioName, not id: with itemToPlay "A", the row named "A" gets the passed
     * flags and every other row is reset to not playing and not paused.
     */
    fun updatePlayingItem(
        itemToPlay: String,
        playing: Boolean,
        paused: Boolean,
    ) {
        updateState.audioModels.forEach {
            if (it.audio.audioName == itemToPlay) {
                it.isPlaying = playing
                it.isPause = paused
            } else {
                it.isPlaying = false
                it.isPause = false
            }
            // Cleared on every row, whether matched or not.
            it.isLoading = false
        }
        updateStateLiveData.value = updateState
    }

    /**
     * Cancels the player observer's own scope, which viewModelScope does not cover, and disposes
     * the refresher. loadJob is left to viewModelScope's cancellation.
     */
    override fun onCleared() {
        super.onCleared()
        downloadsJob?.cancel()
        observePlay.scope.cancel()
        disposableHolder.dispose()
    }
}

/** A downloaded copy as an audio of the list; its local file is what plays, its size shows in megabytes ("%1$s MB"). */
private fun MediaItem.toAudio() = AudioEntity(
    audioId = id,
    publicationDateStart = publicationDate,
    programName = description,
    audioName = title,
    audioLength = duration.toInt(),
    audioImage = imageUrl,
    audioUrl = AudioUrlEntity(mediaUrl, ""),
    audioSize = "%.1f".format(java.util.Locale.US, size / 1048576.0),
    localUrl = localPath
)
