package com.nordetor.ser.presentation.screens.home.seryo.mycontent

import analytics.AnalyticsManager
import androidx.lifecycle.l
import androidx.lifecycle.v
import androidx.lifecycle.viewModelScope
import app.favorites.FavoritesRepository
import app.media.source.MediaRepository
import app.presentation.register.BaseViewModel
import app.push.unsubscribe.PodcastUnsubscriber
import app.push.unsubscribe.UnsubscribeProgramViewModel
import app.push.unsubscribe.UnsubscribeSectionViewModel
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoModel
import com.nordetor.serdata.entities.audio.AudioUrlEntity
import favourites.ObserveFavouritesPodcast
import favourites.ObserveFavouritesPodcastStart
import favourites.ObserveFavouritesPrograms
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import naming.camelToSnake
import org.koin.core.context.GlobalContext
import playback.PlaybackViewModel
import repository.ContentRepository
import result.Result

/**
 * The saved content of the personal zone: the downloaded audios (downloads database) and the
 * followed podcasts (favourite ids, details from the content service), laid out by
 * MyContentViewModel. Clicks on the rows come back here and leave as MyContentEvents.
 */
class MyContentViewModel2(
    val analyticsManager: AnalyticsManager
) : BaseViewModel<MyContentState, MyContentEvents>(analyticsManager) {

    private val favouritePodcasts = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<ObserveFavouritesPodcast>() }
    private val contentRepository = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<ContentRepository>() }
    private val mediaRepository = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<MediaRepository>() }
    private val favourites = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<FavoritesRepository>() }

    /** Remove the push tags of a section, programme or podcast the user stops following. */
    val unsubscribeSection = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<UnsubscribeSectionViewModel>() }
    val unsubscribeProgram = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<UnsubscribeProgramViewModel>() }
    val unsubscribePodcast = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<PodcastUnsubscriber>() }

    /** Downloads and deletes the audios' local copies. */
    val playback = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<PlaybackViewModel>() }
    val pausePlayer = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<app.player.PlaybackPauser>() }

    val loadedState = v<MyContentState.DataLoaded>()

    /** Null until the followed podcasts have loaded. */
    var podcastItems: List<OriginalPodcastModel>? = null

    /** Null until the followed programmes have loaded. */
    var programItems: List<ProgramModel>? = null

    /** The saved videos a video click plays from (DispatchLambda2 kind 0); none load yet. */
    var videos: List<VideoModel>? = null

    /** Null until the downloads have been read. */
    var downloadedItems: List<AudioModel>? = null

    private var downloadsJob: Job? = null

    /** Lays the lists out in the screen's order, with a title row before each non-empty block. */
    val controller = MyContentViewModel(
        { state -> loadedState.l(state as MyContentState.DataLoaded) },
        { state, _, _, _, _, _ -> loadedState.l(state) }
    )

    init {
        observables.add(loadedState)
        downloadsJob = viewModelScope.launch {
            mediaRepository.value.observeAllMedia().collect { items ->
                downloadedItems = items.map { media ->
                    AudioModel(
                        AudioEntity(
                            audioId = media.id,
                            publicationDateStart = media.publicationDate,
                            programName = media.description,
                            audioName = media.title,
                            audioLength = media.duration.toInt(),
                            audioImage = media.imageUrl,
                            audioUrl = AudioUrlEntity(media.mediaUrl, ""),
                            localUrl = media.localPath
                        ),
                        false, false, false
                    )
                }
                publish()
            }
        }
        GlobalContext.get().get<ObserveFavouritesPrograms>().observe({ publish() }) { ids -> loadPrograms(ids) }
        val podcasts = favouritePodcasts.value
        podcasts.launchWithContext {
            ObserveFavouritesPodcastStart(podcasts, { publish() }, { ids -> loadPodcasts(ids) }).run()
        }
    }

    /** The followed programmes, in the order they were followed. */
    private fun loadPrograms(ids: List<String>) {
        viewModelScope.launch {
            contentRepository.value.getPrograms(null).collect { result ->
                if (result is Result.SuccessState) {
                    val programs = result.data.associateBy { it.programId }
                    programItems = ids.mapNotNull { programs[it] }.map {
                        ProgramModel(it.programId, it.programImage, it.podcastImage ?: "", it.programName, it.presenter, it.normalizedName)
                    }
                }
                publish()
            }
        }
    }

    private fun loadPodcasts(ids: List<String>) {
        contentRepository.value.fetchPodcasts(ids, { publish() }) { entities ->
            podcastItems = entities.map {
                OriginalPodcastModel(it.id, it.image ?: "", it.image ?: "", it.name, it.presenter, it.normalizedName ?: "")
            }
            publish()
        }
    }

    private fun publish() {
        controller.downloadedAudios = downloadedItems?.let { ArrayList(it) }
        controller.podcasts = podcastItems?.let { ArrayList(it) }
        controller.programs = programItems?.let { ArrayList(it) }
        controller.buildAndPostContent()
    }

    override fun shouldTrackScreen(): Boolean = false

    fun onProgramClicked(model: ProgramModel) {
        events.l(MyContentEvents.ProgramSelected(ProgramEntry.Program(model.id)))
    }

    fun onProgramOptionsClicked(model: ProgramModel) {
        events.l(MyContentEvents.ProgramOptionsRequested(model))
    }

    fun onSectionClicked(model: SectionModel) {
        events.l(MyContentEvents.ProgramDetailRequested(ProgramEntry.Program(model.id)))
    }

    fun onSectionOptionsClicked(model: SectionModel) {
        events.l(MyContentEvents.SectionOptionsRequested(model))
    }

    fun onPodcastClicked(model: OriginalPodcastModel) {
        events.l(MyContentEvents.PodcastSelected(PodcastEntry.Podcast(model.id)))
    }

    fun onPodcastOptionsClicked(model: OriginalPodcastModel) {
        events.l(MyContentEvents.PodcastOptionsRequested(model))
    }

    fun onVideoListClicked(title: String) {
        events.l(MyContentEvents.VideoListRequested(title))
    }

    fun onVideoOptionsClicked(video: VideoModel) {
        events.l(MyContentEvents.VideoSelectedEvent(video))
    }

    /** The audio's menu: its save row is on (the audio is saved), download follows its local copy. */
    fun onAudioOptionsClicked(model: AudioModel) {
        val audio = model.audio
        events.l(MyContentEvents.AudioOptionsRequested(audio.localUrl.isNotEmpty()) { items ->
            ContextualDialogViewEntry(
                id = audio.audioId,
                sectionId = audio.sectionId,
                idProgram = audio.programId,
                title = audio.audioName,
                image = audio.audioImage,
                duration = audio.audioLength.toString(),
                typeElement = "audio",
                contentUrl = audio.audioUrl.audioUrl,
                tfpUrl = audio.audioUrl.tfpUrl,
                publicationDateStart = audio.publicationDateStart,
                presenter = audio.presenterName,
                activated = items.any { it.type == ContextualDialogTransition.ContextualAction.SAVE && it.isButton },
                listItem = items
            )
        })
    }

    /** Saves the audio among the user's audios. */
    fun saveAudio(audio: AudioEntity) {
        favourites.value.addFavorite(audio.audioId, "audio")
    }

    fun removeSavedAudio(audio: AudioEntity) {
        favourites.value.removeFavorite(audio.audioId, "audio")
    }

    /** Lays the content out again once an audio has been saved. */
    fun onAudioSaved(audio: AudioEntity) {
        publish()
    }

    fun trackButtonClick(screenName: String?, dataButton: String, isYieldContent: Boolean) {
        // The tracked name comes from this class, so renaming the class changes what analytics
        // receives.
        analyticsManager.trackButtonClick(screenName.orEmpty(), dataButton, true, MyContentViewModel2::class.camelToSnake())
    }

    fun trackElementClick(
        screenName: String?,
        dataButton: String,
        id: String,
        title: String,
        isYieldContent: Boolean,
        duration: String,
        typeOfElement: String,
        category: String?
    ) {
        // The validation id and name are fixed values, not taken from the arguments, so every
        // element click sends the same pair.
        analyticsManager.trackContentClick(
            screenName.orEmpty(), dataButton, true, id, title, duration, typeOfElement,
            "no tenemos esa informaci\u00f3n", ""
        )
    }

    override fun onCleared() {
        super.onCleared()
        downloadsJob?.cancel()
        favouritePodcasts.value.scope.cancel()
    }
}
