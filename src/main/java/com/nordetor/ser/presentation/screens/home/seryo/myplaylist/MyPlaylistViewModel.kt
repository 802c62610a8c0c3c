package com.nordetor.ser.presentation.screens.home.seryo.myplaylist

import android.content.Context
import app.callbacks2.DispatchingCallback
import app.callbacks2.LambdaDispatcher
import app.callbacks2.MultiLambda
import app.network.NetworkStatusLambda
import app.player.StatePlayerViewModel
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import kotlinx.coroutines.Job
import app.player2.ListenDocumentCoroutine
import app.presentation.adapters.DispatchFunction
import app.presentation.adapters.ProviderFunction
import app.userpreferences.UserPreferencesManager
import user.ImageLoader
import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.player.PlaybackPauser
import app.player.PlaybackQueue
import app.playlist.ui.toPodcast
import app.presentation.register.BaseViewModel
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel
import config.ConfigHolder
import favourites.ObserveFavouritesAudios
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.media.source.MediaRepository
import org.koin.core.context.GlobalContext
import playback.PlaybackViewModel
import podcast.PodcastRemoteDataSource
import result.Result

/**
 * The user's playlist: the audios saved with "add" in the contextual menus. The saved ids come from
 * the favourites store; each audio's details are loaded from the audio service, in the order the
 * ids were saved.
 */
class MyPlaylistViewModel(val context: Context, val analyticsManager: AnalyticsManager) :
    BaseViewModel<MyPlaylistState, MyPlaylistAction>(analyticsManager) {

    private val favouriteAudios = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<ObserveFavouritesAudios>() }
    private val audioSource = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<PodcastRemoteDataSource>() }
    private val configHolder = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<ConfigHolder>() }
    private val userIds = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<ImageLoader>() }

    /** The user's listening documents (where each audio was left). */
    val preferencesManager by lazy(LazyThreadSafetyMode.NONE) { ProviderFunction(this, 0)() as UserPreferencesManager }

    /** Plays a list of audios in the player. */
    val podcastPlayer = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<PlaybackQueue>() }
    val playbackPauser = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<PlaybackPauser>() }

    /** Downloads and deletes the audios' local copies. */
    val playback = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<PlaybackViewModel>() }

    val stateLiveData = MutableLiveData<MyPlaylistState.DataLoaded>()

    /** The playlist as last loaded; null until the first load. */
    var audios: List<MyPlaylistAudioModel>? = null

    /** The loaded-state handler's name for [audios]. */
    var models: List<MyPlaylistAudioModel>?
        get() = audios
        set(value) { audios = value }

    /** The player's latest state (MultiLambda kind 4); a list loaded later starts from it. */
    var serState: SERStateEntity? = null
    val pendingEntity get() = serState
    private val statePlayer = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<StatePlayerViewModel>() }

    /** Where each audio of the playlist was left, from a logged-in user's listening documents. */
    val routinesRefresher = ListeningPositions()

    /** Loads the playlist's audios; the kinds that reload it reach the loader through here. */
    val audiosDelegate get() = this
    val audioRepository = lazy(LazyThreadSafetyMode.NONE) { AudiosLoader() }
    val playlistViewModel get() = this
    val repositoryLazy get() = audioRepository

    init {
        observables.add(stateLiveData)
        // A failed read of the saved ids loads an empty playlist (LambdaDispatcher kind 5).
        favouriteAudios.value.observe({ error -> LambdaDispatcher(this, 5)(error) }, { ids ->
            NetworkStatusLambda(this, 4)(ids)
        })
        // The current row's position follows the player (DispatchingCallback kind 4).
        statePlayer.value.observeState({ state -> MultiLambda(this, 4)(state) }, { position -> DispatchingCallback(this, 4)(position) })
    }

    /** The rows' play buttons follow the player's state. */
    fun updatePlayingState(state: SERStateEntity) {
        models?.forEach {
            // The row of the audio the player is playing is the current one (its position shows).
            it.isPlaying = state.playerItem.itemId == it.audio.audioId && state.statePlayer is DorraVoStateEntity.Playing
            it.playStateLiveData.value = state
        }
    }

    fun updatePlayerState(entity: SERStateEntity) = updatePlayingState(entity)

    /** A listening position read for [model] (seconds played, or null): its row shows it. */
    fun onAudioUpdated(model: MyPlaylistAudioModel, update: Any?) = DispatchFunction(0, model, this)(update)

    inner class ListeningPositions {
        private val jobs = ArrayList<Job>()

        fun clear() {
            jobs.forEach { it.cancel() }
            jobs.clear()
        }

        /** Reads the audio's listening document for a logged-in user and hands on its time played. */
        fun observe(audio: AudioEntity, onUpdate: (Any?) -> Unit) {
            val userId = userIds.value.session.currentUserId()
            if (!isLogged() || userId.isEmpty()) return
            jobs += viewModelScope.launch {
                onUpdate(preferencesManager.getUserPreferences(userId, audio.audioId, audio.programId)?.listeningHistory?.firstOrNull()?.timePlayed)
            }
        }
    }

    /** Each saved id's audio from the audio service, in the ids' order; ids that fail are left out. */
    inner class AudiosLoader {
        @Suppress("UNCHECKED_CAST")
        fun execute(ids: List<*>, onError: (ErrorEntity) -> Unit, onSuccess: (List<AudioEntity>) -> Unit) =
            getAudios(ids as List<String>, onError, onSuccess)

        fun getAudios(ids: List<String>, onError: (ErrorEntity) -> Unit, onSuccess: (List<AudioEntity>) -> Unit) {
            viewModelScope.launch {
                onSuccess(ids.mapNotNull { id -> (audioSource.value.load(id) as? Result.SuccessState)?.data?.firstOrNull() })
            }
        }
    }

    fun manageError(error: ErrorEntity) = postError(error)

    fun manageAudiosSuccess(list: List<AudioEntity>) {
        viewModelScope.launch {
            // The downloads table says which audios are on the device (the service's audios carry no local copy).
            val stored = withContext(Dispatchers.IO) { GlobalContext.get().get<MediaRepository>().observeAllMedia().first() }.map { it.id }
            val models = list.map { audio ->
                MyPlaylistAudioModel(audio, false, false, false, true, "", "", 0L).apply {
                    isDownloaded = audio.localUrl.isNotEmpty() || audio.audioId in stored
                }
            }
            // A logged-in user's rows take the time played from each audio's listening document.
            app.functions.LambdaDispatcher(this@MyPlaylistViewModel, 8)(MyPlaylistState.DataLoaded(MyPlaylistItem(models), isLogged()))
        }
    }

    private fun isLogged(): Boolean = configHolder.value.loginStatus.isLogged()

    /** Runs [block] for a logged-in user; anyone else is asked to log in first. */
    fun doIfUserIsLoggedIn(block: () -> Unit) {
        if (isLogged()) block() else events.setValue(MyPlaylistAction.ShowConfirmLoginDialog)
    }

    fun onNavigate(transition: MyPlaylistScreenTransition) {
        events.value = transition
    }

    /** Plays the playlist from the tapped audio on. */
    fun onPlaylistAudioItemClicked(audio: MyPlaylistAudioModel) {
        val list = audios ?: return
        podcastPlayer.value.play(list.map { it.toPodcast() }, list.indexOf(audio))
        // A logged-in user's listen is saved in the user's listening documents.
        val userId = userIds.value.session.currentUserId()
        if (isLogged() && userId.isNotEmpty()) viewModelScope.launch { ListenDocumentCoroutine(userId, audio.toPodcast())() }
    }

    fun onPlayAllClicked(list: List<MyPlaylistAudioModel>) {
        podcastPlayer.value.play(list.map { it.toPodcast() }, 0)
    }

    /** Downloads an audio's local copy. */
    val downloadAudioUseCase = AudioAction { audio, _ ->
        val store = playback.value
        store.launch { store.saveAudio(audio) }
    }

    /** Deletes an audio's local copy, then calls back on the main thread. */
    val deleteDownloadedAudioUseCase = AudioAction { audio, onDeleted ->
        val store = playback.value
        store.launch {
            store.deleteAudio(audio)
            viewModelScope.launch { onDeleted() }
        }
    }

    /** A download action of the playlist's audios, with what runs once it is done. */
    class AudioAction(private val action: (AudioEntity, () -> Unit) -> Unit) {
        fun execute(audio: AudioEntity, onDone: () -> Unit = {}) = action(audio, onDone)
    }

    /** Redraws the row of a deleted download. */
    fun onDownloadedAudioDeleted(audio: AudioEntity) {
        val list = audios ?: return
        val position = list.indexOfFirst { it.audio.audioId == audio.audioId }
        if (position >= 0) {
            val model = list[position]
            model.isDownloaded = false
            events.value = MyPlaylistAction.DeleteDowloadedAudio(position, model)
        }
    }

    // The push text is always the fixed placeholder.
    fun trackContextualAction(
        sport: String, name: String, theme: String, action: String, share: Boolean,
        updown: String, epId: String, provider: String
    ) {
        analyticsManager.trackContentClick(sport, name, share, theme, action, updown, epId, provider, "")
    }

    override fun onCleared() {
        super.onCleared()
        favouriteAudios.value.scope.cancel()
        statePlayer.value.stop()
    }
}
