/*
 * Gathers the user's saved content: downloaded audios from the media repository, plus followed
 * programmes, sections and podcasts, whose id lists come from favourites observers and whose
 * details are then fetched. Each source writes its own item field and then calls publish, which
 * hands copies of every list to a MyContentViewModel controller to lay out and post into
 * _myContentState. Row and menu clicks become MyContentEvents on the events channel, audio save
 * and removal go through the favourites repository, and two helpers report clicks to analytics.
 * Collaborators come lazily from the Koin global container, and onCleared shuts down the observer
 * scopes and the refresher.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent

import analytics.AnalyticsManager
import analytics.trackButtonClick
import analytics.trackContentClick
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import extensions.trackingName
import favourites.ObserveFavouritesAudios
import favourites.ObserveFavouritesPrograms
import favourites.ObserveFavouritesSections
import favourites.ObserveFavouritesVideos
import domain.MyContentRefresher
import onboarding.OnboardingViewModel
import onboarding.WelcomeViewModel
import app.player.PlaybackPauser
import app.player.PlaybackQueue
import app.player.StatePlayerViewModel
import podcast.domain.PodcastViewModel
import source.ContentSource
import unsubscribe.UnsubscribeAudioViewModel
import app.push.unsubscribe.UnsubscribeProgramViewModel
import app.push.unsubscribe.UnsubscribeSectionViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoModel
import com.nordetor.dorravo.entities.state.SERStateEntity
import androidx.lifecycle.viewModelScope
import app.callbacks2.UiEventLambda
import app.favorites.FavoritesRepository
import app.media.source.MediaRepository
import app.sectiondetail.SectionDetailRepository
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.sectionsOf
import app.push.unsubscribe.PodcastUnsubscriber
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel.AudioAction
import com.nordetor.serdata.entities.audio.AudioUrlEntity
import events.EventChannel
import favourites.ObserveFavouritesPodcast
import favourites.ObserveFavouritesPodcastStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import playback.PlaybackViewModel
import repository.ContentRepository
import result.Result

/**
 * The saved content of the personal zone: the downloaded audios (downloads database) and the
 * followed programmes and podcasts (favourite ids, details from the content service), laid out by
 * MyContentViewModel. Clicks on the rows come back here and leave as MyContentEvents.
 */
class MyContentViewModel2(
    val analyticsManager: AnalyticsManager
) : BaseViewModel<MyContentState, MyContentEvents>(analyticsManager) {

    // Dependencies are resolved lazily from the root scope of the global container
    val contentSource: ContentSource by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE skips locking, so each of these lazies must be read first from
        // one thread at a time, and Koin's GlobalContext must already be started by then or get
        // throws.
        GlobalContext.get().get<ContentSource>()
    }
    val listenerLiveDataAudios: ObserveFavouritesAudios by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<ObserveFavouritesAudios>()
    }
    val listenerLiveDataVideos: ObserveFavouritesVideos by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<ObserveFavouritesVideos>()
    }
    val listenerLiveDataPrograms: ObserveFavouritesPrograms by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<ObserveFavouritesPrograms>()
    }
    val listenerLiveDataSections: ObserveFavouritesSections by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<ObserveFavouritesSections>()
    }
    val podcastViewModel: PodcastViewModel by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<PodcastViewModel>()
    }
    /**
     * Within this class it is only touched in onCleared, where it is released.
     */
    val octavianAudioForPlayer: MyContentRefresher by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<MyContentRefresher>()
    }

    val unsubscribeAudioViewModel: UnsubscribeAudioViewModel by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<UnsubscribeAudioViewModel>()
    }
    /** Remove the push tags of a section, programme or podcast the user stops following. */
    val unsubscribeSectionViewModel: UnsubscribeSectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<UnsubscribeSectionViewModel>()
    }
    val unsubscribeProgramViewModel: UnsubscribeProgramViewModel by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<UnsubscribeProgramViewModel>()
    }
    /** The podcast menu's follow row: the podcast leaves the favourites (and so the list), and its push tags go. */
    val unsubscribePodcast by lazy(LazyThreadSafetyMode.NONE) { PodcastUnfollow() }

    /**
     * An inner class so execute can reach the outer favourites repository. PodcastUnsubscriber is
     * looked up in the container on every call rather than held.
     */
    inner class PodcastUnfollow {
        fun execute(podcast: PodcastEntity) {
            favourites.value.removeFavorite(podcast.id, "podcast")
            GlobalContext.get().get<PodcastUnsubscriber>().execute(podcast)
        }
    }

    /** The screen's name for its event channel (events), and for the section and programme unsubscribers. */
    val eventChannel get() = events
    val unsubscribeSection get() = unsubscribeSectionViewModel
    val unsubscribeProgram get() = unsubscribeProgramViewModel
    @Volatile
    var serStateEntity: SERStateEntity? = null

    /** The downloaded audios. */
    lateinit var audioItems: List<AudioModel>
    lateinit var videoItems: List<VideoModel>
    /** Null until the followed podcasts have loaded (the screen's "see all" waits for them). */
    var podcastItems: List<OriginalPodcastModel>? = null
    /**
     * Both lateinit lists stay unset until their first load, and publish passes null for them
     * until then.
     */
    lateinit var programItems: List<ProgramModel>
    lateinit var sectionItems: List<SectionModel>

    /** The saved videos a video click plays from (DispatchLambda2 kind 0); nothing saves a video, so none load. */
    val videos get() = if (::videoItems.isInitialized) videoItems else null

    val stateViewModel : StatePlayerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<StatePlayerViewModel>()
    }
    val playback2 : PlaybackQueue by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<PlaybackQueue>()
    }

    val playBack3 : PlaybackPauser by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<PlaybackPauser>()
    }
    val onboardingViewModel: OnboardingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<OnboardingViewModel>()
    }
    val welcomeViewModel: WelcomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<WelcomeViewModel>()
    }

    /**
     * Held as Lazy objects rather than delegated, so each use goes through .value, which resolves
     * on first access.
     */
    private val favouritePodcasts = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<ObserveFavouritesPodcast>() }
    private val contentRepository = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<ContentRepository>() }
    private val mediaRepository = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<MediaRepository>() }
    private val favourites = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<FavoritesRepository>() }
    private val sectionDetails = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<SectionDetailRepository>() }

    /** Downloads and deletes the audios' local copies. */
    val playback = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<PlaybackViewModel>() }
    /**
     * A Lazy wrapping playBack3, so its first .value also resolves the player pauser.
     */
    val pausePlayer = lazy(LazyThreadSafetyMode.NONE) { playBack3 }

    /**
     * Written by the controller's second callback; loadedState returns this same object.
     */
    val _myContentState = MutableLiveData<MyContentState.DataLoaded>()
    val loadedState get() = _myContentState

    /**
     * The programme and section jobs are replaced whenever a new id list arrives; downloadsJob
     * lives for the whole ViewModel.
     */
    private var downloadsJob: Job? = null
    private var programsJob: Job? = null
    private var sectionsJob: Job? = null

    /**
     * Lays the lists out in the screen's order, with a title row before each non-empty block; an
     * empty layout is posted through UiEventLambda kind 1.
     */
    val controller = MyContentViewModel(
        { state -> UiEventLambda(this, 1)(state) },
        { state, _, _, _, _, _ -> loadedState.setValue(state) }
    )
    init {
        // Registers the state LiveData in the base class's observables list before any publish can
        // set it.
        observables.add(_myContentState)
        // Each emission of the downloads replaces audioItems as a whole. A media item's duration
        // is narrowed with toInt, and its URL goes in with an empty second part, so one entry of
        // 125 yields audioLength 125.
        downloadsJob = viewModelScope.launch {
            mediaRepository.value.observeAllMedia().collect { items ->
                audioItems = items.map { media ->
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
                // Called after every emission, so the first one turns the downloaded block from
                // null into a list, even an empty one.
                publish()
            }
        }
        // The first callback republishes and the second receives the followed ids; the sections
        // line below works the same way.
        listenerLiveDataPrograms.observe({ publish() }) { ids -> loadPrograms(ids) }
        listenerLiveDataSections.observe({ publish() }) { ids -> loadSections(ids) }
        val podcasts = favouritePodcasts.value
        podcasts.launchWithContext {
            // The podcast observer gets the same pair: a republish callback and a loader for the
            // followed podcast ids.
            ObserveFavouritesPodcastStart(podcasts, { publish() }, { ids -> loadPodcasts(ids) }).run()
        }
        // Every player state ends up in serStateEntity; the second argument is passed as null.
        stateViewModel.observeState({ state -> whenState(state) }, null)
    }

    /** The followed programmes, in the order they were followed. */
    private fun loadPrograms(ids: List<String>) {
        // Cancelling first stops a slower collection for an older id list from overwriting
        // programItems after a newer one.
        programsJob?.cancel()
        programsJob = viewModelScope.launch {
            // Fetches every programme and keeps the followed ones in id order. With ids [b, a, x]
            // and programmes a and b, the list is [b, a], and x is dropped.
            contentRepository.value.getPrograms(null).collect { result ->
                if (result is Result.SuccessState) {
                    // If two programmes share a programId, associateBy keeps the last.
                    val programs = result.data.associateBy { it.programId }
                    programItems = ids.mapNotNull { programs[it] }.map {
                        // A missing podcast image becomes an empty string.
                        ProgramModel(it.programId, it.programImage, it.podcastImage ?: "", it.programName, it.presenter, it.normalizedName)
                    }
                }
                // Runs on every emission, including non-success ones, which republish the previous
                // programItems, or null if nothing has loaded yet.
                publish()
            }
        }
    }

    /** The followed sections, each from the section service, in the order they were followed; ids that fail are left out. */
    private fun loadSections(ids: List<String>) {
        // Cancels the previous lookup so only the latest id list sets sectionItems.
        sectionsJob?.cancel()
        sectionsJob = viewModelScope.launch {
            // The image fills both image slots and the fifth argument is empty. Presenters are
            // joined with the default ", ", so [A, B] becomes "A, B".
            sectionItems = sectionDetails.value.sectionsOf(ids)
                .map { SectionModel(it.image, it.image, it.name, it.id, "", it.normalizedName, it.programId, it.presenters.joinToString()) }
            publish()
        }
    }

    /**
     * No job is kept here, so a newer id list does not cancel an earlier fetch. The first callback
     * republishes, and the second maps the entities, with null image or normalizedName becoming an
     * empty string.
     */
    private fun loadPodcasts(ids: List<String>) {
        contentRepository.value.fetchPodcasts(ids, { publish() }) { entities ->
            podcastItems = entities.map {
                OriginalPodcastModel(it.id, it.image ?: "", it.image ?: "", it.name, it.presenter, it.normalizedName ?: "")
            }
            publish()
        }
    }

    /**
     * Each list goes over as a fresh ArrayList copy. A null, as opposed to an empty list, marks a
     * block that has not loaded yet; podcasts use their nullable field, the rest isInitialized.
     */
    private fun publish() {
        controller.downloadedAudios = if (::audioItems.isInitialized) ArrayList(audioItems) else null
        controller.podcasts = podcastItems?.let { ArrayList(it) }
        controller.programs = if (::programItems.isInitialized) ArrayList(programItems) else null
        controller.sections = if (::sectionItems.isInitialized) ArrayList(sectionItems) else null
        controller.buildAndPostContent()
    }

    override fun shouldTrackScreen(): Boolean = false

    fun onProgramClicked(model: ProgramModel) {
        events.value = MyContentEvents.ProgramSelected(ProgramEntry.Program(model.id))
    }

    fun onProgramOptionsClicked(model: ProgramModel) {
        events.value = MyContentEvents.ProgramOptionsRequested(model)
    }

    /**
     * A section click sends ProgramDetailRequested with the section's id wrapped as
     * ProgramEntry.Program, unlike a programme click, which sends ProgramSelected.
     */
    fun onSectionClicked(model: SectionModel) {
        events.value = MyContentEvents.ProgramDetailRequested(ProgramEntry.Program(model.id))
    }

    fun onSectionOptionsClicked(model: SectionModel) {
        events.value = MyContentEvents.SectionOptionsRequested(model)
    }

    fun onPodcastClicked(model: OriginalPodcastModel) {
        events.value = MyContentEvents.PodcastSelected(PodcastEntry.Podcast(model.id))
    }

    fun onPodcastOptionsClicked(model: OriginalPodcastModel) {
        events.value = MyContentEvents.PodcastOptionsRequested(model)
    }

    fun onVideoListClicked(title: String) {
        events.value = MyContentEvents.VideoListRequested(title)
    }

    fun onVideoOptionsClicked(video: VideoModel) {
        // The video options click is sent as VideoSelectedEvent, carrying the whole model.
        events.value = MyContentEvents.VideoSelectedEvent(video)
    }

    /** The audio's menu: its save row is on (the audio is saved), download follows its local copy. */
    fun onAudioOptionsClicked(model: AudioModel) {
        val audio = model.audio
        // The flag is true only when the audio has a non-empty local path. The lambda builds the
        // dialog entry from the items the menu supplies; activated is true only if some item is a
        // SAVE action that is also a button. Duration is the audio length as text, so 125 gives
        // "125".
        events.setValue(MyContentEvents.AudioOptionsRequested(audio.localUrl.isNotEmpty()) { items ->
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

    /** Saves the audio among the user's audios, then runs what follows the save. */
    val saveAudio = AudioAction { audio, onSaved ->
        favourites.value.addFavorite(audio.audioId, "audio")
        // Runs right after addFavorite returns, in the same call.
        onSaved()
    }

    /**
     * The follow-up callback is ignored, so removing does not republish by itself.
     */
    val removeSavedAudio = AudioAction { audio, _ ->
        favourites.value.removeFavorite(audio.audioId, "audio")
    }

    /** Lays the content out again once an audio has been saved. */
    fun onAudioSaved(audio: AudioEntity) {
        // Rebuilds the layout from the lists currently held; nothing is reloaded.
        publish()
    }

    fun trackButtonClick(screenName: String?, dataButton: String, isYieldContent: Boolean) {
        // The validation name comes from this class's trackingName, not from the caller.
        val validationName = MyContentViewModel2::class.trackingName()
        analyticsManager.trackButtonClick(
            screenName = screenName,
            dataElement = dataButton,
            isYieldContent = isYieldContent,
            validationName = validationName
        )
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
    )  {
        // validationId is always the same fixed text and validationName is empty, whatever the
        // caller passes.
        analyticsManager.trackContentClick(
            screenName = screenName,
            dataPrimaryElement = dataButton,
            isYieldContent = isYieldContent,
            idContent = id,
            dataSecondaryElement = title,
            duration = duration,
            typeOfContent = typeOfElement,
            validationId = "no tenemos esa informaci\u00f3n",
            validationName = ""
        )
    }

    fun whenState(entity: SERStateEntity) {
        // The assignment runs as a coroutine on viewModelScope's main dispatcher, so it happens
        // only if the scope is still active.
        viewModelScope.launch { serStateEntity = entity }
    }

    public override fun onCleared() {
        // The framework cancels viewModelScope when the ViewModel is cleared, which also ends the
        // programme and section jobs that are not cancelled here.
        super.onCleared()
        // The audio and video observers are not read anywhere else in this class, so reading them
        // here resolves them from the container if nothing did earlier.
        listenerLiveDataAudios.scope.cancel()
        listenerLiveDataVideos.scope.cancel()
        listenerLiveDataPrograms.scope.cancel()
        listenerLiveDataSections.scope.cancel()
        octavianAudioForPlayer.release()
        stateViewModel.scope.cancel()
        downloadsJob?.cancel()
        // Cancels the scope that launchWithContext in init ran the podcast observer on.
        favouritePodcasts.value.scope.cancel()
    }
}

/** Sends an event on the screen's channel, as setting its value does. */
fun <T> EventChannel<T>.post(event: T) = setValue(event)
