package com.nordetor.ser.presentation.screens.home.mivira.podcast

import ads.ObserveSERProgramDetailAds
import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.audio.HomeAudioController
import app.callbacks2.CallbackDispatcher
import app.callbacks2.SwitchingFunctionAdapter
import app.news.DownloadProgressCallback
import app.news.PodcastProgressHandler
import app.favorites.FavoritesRepository
import app.player.PlaybackPauser
import app.player.PlaybackPauser.Companion.pausePlayback
import app.player.PlaybackQueue
import app.player.StatePlayerViewModel
import app.podcast.PodcastApi
import app.presentation.register.BaseViewModel
import app.push.unsubscribe.SubscribePodcastPushNotifications
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoPodcastUrlEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.common.entities.programDetail.PodcastDetailEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.audio.AudioUrlEntity
import data.podcastDetail.PodcastDetailRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailAction
import playback.PlaybackViewModel
import podcast.domain.GetCrossPodcastUseCase
import player.video.VideoPlayerViewEntry
import result.Result

/**
 * Podcast detail: loads the podcast (PodcastDetailRepository) and its audios (PodcastApi, paged and
 * filterable by publication date), plays them through the player queue, keeps the playing/paused
 * marks in step with the player, and handles subscribing (favourite + push topics), downloads and
 * the analytics of the screen's buttons and menus.
 */
class PodcastDetailViewModel(
    val podcastId: String,
    val analyticsManager: AnalyticsManager,
    val repository: PodcastDetailRepository,
    val podcastApi: PodcastApi,
    val playerObserver: StatePlayerViewModel,
    val playPlayer: PlaybackQueue,
    val pausePlayer: PlaybackPauser,
    val favoritesRepository: FavoritesRepository,
    val subscribePodcastPushNotifications: SubscribePodcastPushNotifications,
    val downloads: PlaybackViewModel,
    val getCrossPodcast: GetCrossPodcastUseCase,
    val observeSERProgramDetailAds: ObserveSERProgramDetailAds
) : BaseViewModel<PodcastDetailState, PodcastDetailTransition>(analyticsManager) {

    /** The loaded podcast (PodcastDetail states). */
    val detailLiveData = MutableLiveData<PodcastDetailState>()

    /** The audio list after a filter, a next page or a change of the playing marks. */
    val updateLiveData = MutableLiveData<PodcastDetailState.PodcastUpdate>()

    /** Whether the user is subscribed to the podcast. */
    val isFavoriteLiveData = MutableLiveData<PodcastDetailState>()

    /** Geo-blocking and sticky ads. */
    val screenLiveData = MutableLiveData<PodcastDetailState>()

    /** The player's state, read by the list's rows to mark the playing audio. */
    val serStateLiveData = MutableLiveData<SERStateEntity>()

    /** True while the podcast is among the user's favourite podcasts. */
    var isFirstLoad = false

    /** The programme the podcast hangs from (its cross-podcast parameters: id and account name). */
    var idProgramme: String = ""
    var programmeName: String = ""

    val pbsKey: String get() = detail.pbskey

    /** The account name the player items carry (the programme's, from the cross-podcast parameters). */
    val pendingTitle: String get() = programmeName

    /** The list as its rows play it: the podcast's id and audios. */
    val uiState: PodcastDetailState.PodcastUpdate get() = update

    /** The player items of the list's rows. */
    val audioListMapper = AudioListMapper()

    private var detail = PodcastDetailState.PodcastDetail(id = podcastId)
    private val update = PodcastDetailState.PodcastUpdate(id = podcastId)

    /** One page of the podcast's audios (the date filter's query). */
    val getAudiosFromPodcast = AudiosPage(::fetchAudios)

    init {
        observables.add(detailLiveData)
        observables.add(updateLiveData)
        observables.add(isFavoriteLiveData)
        observables.add(screenLiveData)
        playerObserver.observeState({ onPlayerState(it) }, null)
        favoritesRepository.loadIds { ids ->
            isFirstLoad = ids.contains(podcastId)
            isFavoriteLiveData.postValue(PodcastDetailState.IsFavorite(isFirstLoad))
        }
        load()
    }

    fun getDetailState(): PodcastDetailState.PodcastDetail = detail

    fun getUpdateState(): PodcastDetailState.PodcastUpdate = update

    /** The pull-to-refresh: the podcast and its first page of audios again. */
    fun onReload() = load()

    private fun load() {
        viewModelScope.launch {
            repository.get(podcastId).collect { result ->
                when (result) {
                    is Result.SuccessState -> successDetail(result.data)
                    is Result.ErrorState -> errorDetail(result.error)
                }
            }
        }
    }

    private fun successDetail(entity: PodcastDetailEntity) {
        detail = PodcastDetailState.PodcastDetail(
            id = entity.id.ifEmpty { podcastId },
            productId = entity.productId,
            name = entity.name,
            description = entity.description,
            imageUrl = entity.imageUrl,
            podcastImage = entity.podcastImage,
            presenter = entity.presenter,
            author = entity.author,
            programId = entity.programId,
            programType = entity.programType,
            lastAudioId = entity.lastAudioId,
            active = entity.active,
            primary = entity.primary,
            pbskey = entity.pbskey,
            normalizedName = entity.normalizedName,
            interests = entity.interests
        )
        update.page = 1
        detailLiveData.value = detail
        trackViewModelCreated()
        getCrossPodcast(detail.id, { }, SwitchingFunctionAdapter(this, 10))
        getAudiosFromPodcast.execute(detail.id, "", ::errorList, ::successList)
        @Suppress("UNCHECKED_CAST")
        observeSERProgramDetailAds.post({ }, CallbackDispatcher(this) as (List<AdvertismentEntity>) -> Unit)
    }

    private fun errorDetail(error: ErrorEntity) {
        events.value = PodcastDetailTransition.PodcastFailureEvent
        postError(error)
    }

    /**
     * Fetches one page of the podcast's audios with the date filter of the update state, leaving
     * out [audioIdNot]; the callbacks run on the main thread.
     */
    private fun fetchAudios(
        id: String,
        audioIdNot: String,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<DetailDomainEntity.AudioDomainEntity>) -> Unit
    ) {
        viewModelScope.launch {
            val audios = try {
                val response = withContext(Dispatchers.IO) {
                    podcastApi.fetchPodcastAudios(
                        id,
                        update.fromPublicationDateStart,
                        update.toPublicationDateStart,
                        update.page,
                        ITEMS_PER_PAGE,
                        audioIdNot
                    )
                }
                val body = response.body()
                if (response.isSuccessful && body != null) body else null
            } catch (e: Exception) {
                null
            }
            if (audios == null) onError(ErrorEntity.Unknown) else onSuccess(audios.map { it.toDomain() })
        }
    }

    /** A page of audios arrived: the first page replaces the list, later pages are appended. */
    fun successList(audios: List<DetailDomainEntity.AudioDomainEntity>) {
        val list = if (update.page <= 1) audios else update.listOfLastPodcast + audios
        update.listOfLastPodcast = list
        update.listOfComponents = buildComponents(list)
        detail.listOfLastPodcast = list
        detail.listOfComponents = update.listOfComponents
        markPlaying(serStateLiveData.value)
        if (update.page <= 1 && update.textDate.isEmpty()) detailLiveData.setValue(detail)
        updateLiveData.value = update
    }

    private fun errorList(error: ErrorEntity) = postError(error)

    /** A filtered request failed: the list keeps what it had and the screen shows the error. */
    fun errorFilter(error: ErrorEntity) {
        events.value = PodcastDetailTransition.PodcastFailureEvent
        postError(error)
    }

    /** The next page of audios, appended to the list. */
    fun loadNextPage() {
        update.page += 1
        getAudiosFromPodcast.execute(detail.id, "", { update.page -= 1; errorFilter(it) }, ::successList)
    }

    /** The newest audio, shown above the list as the last programme (the list holds the others). */
    var lastProgram: DetailDomainEntity.LastProgramDomainEntity? = null

    private fun buildComponents(audios: List<DetailDomainEntity.AudioDomainEntity>): List<DetailDomainEntity> {
        if (update.page <= 1) lastProgram = audios.firstOrNull()?.let { DetailDomainEntity.LastProgramDomainEntity.build(it.toAudio(), detail.normalizedName).apply { havePodcast = true } }
        return listOfNotNull(
            DetailDomainEntity.TitleDomainEntity(detail.name),
            lastProgram,
            DetailDomainEntity.TabsDomainEntity(listLastPodcast = audios.drop(if (lastProgram == null) 0 else 1), isSupportedPodcast = true, havePodcast = true)
        )
    }

    /** The play/pause button of an audio row: pauses the audio that plays, else plays it. */
    fun onActionClick(item: DetailDomainEntity, programId: String) {
        val playing = when (item) {
            is DetailDomainEntity.AudioDomainEntity -> item.isPlaying
            is DetailDomainEntity.LastProgramDomainEntity -> item.isRunning
            else -> false
        }
        if (playing) pausePlayer.pausePlayback() else onItemClick(item, false, "podcast", programId)
    }

    /**
     * A tap on a row: an audio plays in the queue of the podcast's audios, a video opens the video
     * player ([isVideo] is what the row says it is; the item's type decides).
     */
    fun onItemClick(item: DetailDomainEntity, isVideo: Boolean, type: String, sectionId: String) {
        if (item is DetailDomainEntity.VideoDomainEntity) {
            events.value = PodcastDetailTransition.OpenVideoPlayer(VideoPlayerViewEntry(listOf(item), 0, detail.pbskey))
            return
        }
        val audios = update.listOfLastPodcast
        when (item) {
            is DetailDomainEntity.AudioDomainEntity -> {
                val index = audios.indexOfFirst { it.audioId == item.audioId }
                if (index >= 0) playPlayer.play(audios.map { it.toPlayerItem(sectionId) }, index)
                else playPlayer.play(listOf(item.toPlayerItem(sectionId)))
                trackAudio(item.audioName, item.audioId, item.audioLength ?: "", type)
            }
            is DetailDomainEntity.LastProgramDomainEntity -> {
                playPlayer.play(listOf(item.toPlayerItem(sectionId)))
                trackAudio(item.audioTitle, item.id, item.audioLength ?: "", type)
            }
            else -> Unit
        }
    }

    /** The header's play button: the podcast's audios from the newest one. */
    fun onClickPlayerView() {
        val audios = update.listOfLastPodcast
        if (audios.isNotEmpty()) playPlayer.play(audios.map { it.toPlayerItem("") }, 0)
    }

    /** The subscribe button: unsubscribes a subscribed podcast, else subscribes and offers push. */
    fun pushNotificationAction() {
        if (isFirstLoad) {
            unsubscribePodcast()
        } else {
            favoritesRepository.addFavorite(detail.id, "podcast")
            isFirstLoad = true
            isFavoriteLiveData.value = PodcastDetailState.IsFavorite(true)
            events.value = PodcastDetailTransition.ShowMessage(R.string.msg_podcast_subscribed)
            events.value = PodcastDetailTransition.ShowPushDialog(detail.name)
        }
    }

    fun unsubscribePodcast() {
        favoritesRepository.removeFavorite(detail.id, "podcast")
        isFirstLoad = false
        isFavoriteLiveData.value = PodcastDetailState.IsFavorite(false)
        events.value = PodcastDetailTransition.ShowMessage(R.string.msg_podcast_unsubscribed)
    }

    /** The options button of the header: the podcast's own menu. */
    fun openPodcastMenu() = events.setValue(PodcastDetailTransition.ShowPodcastMenu(detail))

    /** The messages and dialogs of a download's outcome (PodcastProgressHandler's). */
    val downloadNotifier by lazy(LazyThreadSafetyMode.NONE) { DownloadNotifier(messageService) }

    /** The same messages and dialogs under the name the last programme's download reads (DownloadProgressCallback kind 4). */
    val messageService by lazy(LazyThreadSafetyMode.NONE) { KoinJavaComponent.get<HomeAudioController>(HomeAudioController::class.java) }

    /** Removes the menu's downloaded audio from the device. */
    val deleteDownload = ProgramDetailAction<DetailDomainEntity.AudioDomainEntity> { audio ->
        downloads.launch(Dispatchers.IO) { downloads.deleteAudio(audio.toAudio()) }
    }

    /**
     * Downloads the menu's audio: each step goes to its row of the list (its progress and the
     * messages) through PodcastProgressHandler, then to the caller.
     */
    val downloadAudio = AudioDownload { audio, onProgress ->
        val row = update.listOfLastPodcast.firstOrNull { it.audioId == audio.audioId } ?: audio
        // The last programme's row hears its own download (DownloadProgressCallback kind 4).
        val last = lastProgram?.takeIf { it.id == audio.audioId }
        val progress: (Any?) -> Any? = if (last != null) DownloadProgressCallback(4, last, this) else PodcastProgressHandler(4, row, this)
        val step = { p: DownloadProgressEntity -> progress(p); onProgress(p) }
        step(DownloadProgressEntity(0, DownloadProgressEntity.DownloadStatus.DOWNLOAD))
        downloads.launch(Dispatchers.IO) {
            val status = downloads.download(audio.toAudio())
            val done = if (status == DownloadProgressEntity.DownloadStatus.SUCCESS) 100 else 0
            withContext(Dispatchers.Main) { step(DownloadProgressEntity(done, status)) }
        }
    }

    /** The list is posted again after a download step of [audio]'s row. */
    fun updateDownloadProgress(audio: DetailDomainEntity.AudioDomainEntity) = updateLiveData.setValue(update)

    /**
     * Marks the audio titled [program] as playing/paused and every other one as stopped, then
     * posts the list again.
     */
    fun updatePlayingState(program: String, isPlaying: Boolean, isPause: Boolean) {
        update.listOfComponents.forEach { item ->
            when (item) {
                is DetailDomainEntity.LastProgramDomainEntity ->
                    item.isRunning = item.audioTitle == program && isPlaying
                is DetailDomainEntity.TabsDomainEntity -> (item.listLastPodcast + item.listCompleteHours).forEach {
                    val same = it.audioName == program
                    it.isPlaying = same && isPlaying
                    it.isPause = same && isPause
                    it.isLoading = false
                }
                else -> Unit
            }
        }
        updateLiveData.value = update
    }

    private fun onPlayerState(state: SERStateEntity) {
        serStateLiveData.value = state
        if (state.statePlayer is DorraVoStateEntity.GeoBlocked) {
            screenLiveData.value = PodcastDetailState.IsGeobloqued(true)
        }
        if (markPlaying(state)) updateLiveData.setValue(update)
    }

    /** Sets the playing/paused marks of the audios from the player state; true if one is ours. */
    private fun markPlaying(state: SERStateEntity?): Boolean {
        val item = state?.playerItem as? DorraVoItemEntity.Podcast
        val audios = update.listOfLastPodcast
        if (item == null || audios.none { it.audioId == item.itemId }) return false
        val playing = state?.statePlayer is DorraVoStateEntity.Playing
        val paused = state?.statePlayer is DorraVoStateEntity.Paused
        audios.forEach {
            val same = it.audioId == item.itemId
            it.isPlaying = same && playing
            it.isPause = same && paused
            it.isLoading = false
        }
        return true
    }

    fun trackScreenView() {
        analyticsManager.trackScreenView(analyticsManager.screenPath, detail.name, detail.name)
    }

    fun trackButtonClick(name: String, data: String, program: String, value: Boolean) {
        analyticsManager.trackButtonClick(name, data, value, program = program.ifEmpty { detail.name })
    }

    /** A contextual-menu option ([category] names the menu) on an audio or on the podcast. */
    fun trackMenuAction(
        option: String,
        data: String,
        id: String,
        title: String,
        activated: Boolean,
        duration: String,
        typeElement: String,
        category: String
    ) {
        analyticsManager.trackContentClick(
            category, "$option $data", activated, id, title, duration, typeElement, "", detail.name
        )
    }

    private fun trackAudio(title: String, id: String, duration: String, type: String) {
        analyticsManager.trackContentClick("play", title, true, id, title, duration, type, "", detail.name)
    }

    override fun onCleared() {
        observeSERProgramDetailAds.job?.cancel()
        playerObserver.stop()
        super.onCleared()
    }

    private fun AudioEntity.toDomain() = DetailDomainEntity.AudioDomainEntity(
        tab = "lastPodcast",
        audioId = audioId,
        programId = programId,
        stationId = stationId,
        audioName = audioName,
        audioImage = audioImage.ifEmpty { programImage },
        audioLength = audioLength.toString(),
        audioPublicationDate = publicationDateStart,
        audioUrl = audioUrl,
        audioSize = audioSize,
        tagProgramName = tagProgramName,
        tagRadioStationName = tagRadioStationName,
        interestId = interestId,
        pbskey = detail.pbskey
    )

    inner class AudioListMapper {
        fun toList(pbsKey: String, account: String, audios: List<DetailDomainEntity.AudioDomainEntity>) =
            audios.map { it.toPlayerItem("", pbsKey, account) }

        fun toList(item: DetailDomainEntity.LastProgramDomainEntity) = listOf(item.toPlayerItem(""))
    }

    private fun DetailDomainEntity.AudioDomainEntity.toPlayerItem(
        sectionId: String,
        crossPodcast: String = detail.pbskey,
        account: String = ""
    ) = DorraVoItemEntity.Podcast(
        sectionId, audioId, programId.ifEmpty { detail.programId }, stationId, audioName, tagProgramName,
        detail.name, audioImage.ifEmpty { detail.imageUrl ?: "" }, audioLength ?: "",
        DorraVoPodcastUrlEntity(audioUrl?.audioUrl ?: "", "", HashMap()), HashMap(), "",
        tagRadioStationName, detail.normalizedName, "", "", interestId, crossPodcast, account
    )

    private fun DetailDomainEntity.LastProgramDomainEntity.toPlayerItem(sectionId: String) = DorraVoItemEntity.Podcast(
        sectionId, id, programId.ifEmpty { detail.programId }, stationId, audioTitle, tagProgramName,
        detail.name, audioImage.ifEmpty { detail.imageUrl ?: "" }, audioLength ?: "",
        DorraVoPodcastUrlEntity(audioUrl.audioUrl, "", HashMap()), HashMap(), "",
        tagRadioStationName, detail.normalizedName, "", "", interestId, idCrossPodcast, m2account
    )

    private fun DetailDomainEntity.AudioDomainEntity.toAudio() = DetailDomainEntity.AudioDomainEntity.build(this)
        .copy(programId = programId.ifEmpty { detail.programId }, programName = detail.name, programImage = detail.imageUrl ?: "")

    companion object {
        const val ITEMS_PER_PAGE = 20

        /** The audios of one page arrived through a callback reference. */
        /** The ad slots arrived (CallbackDispatcher kind 15): the first one is the screen's sticky. */
        @JvmStatic
        fun successAds(viewModel: PodcastDetailViewModel, list: List<*>) {
            viewModel.detail.listAdvert = list.filterIsInstance<AdvertismentEntity>()
            viewModel.detail.listAdvert.firstOrNull()?.let { viewModel.screenLiveData.setValue(PodcastDetailState.Sticky(it)) }
        }

        @JvmStatic
        fun handleLastPodcastAudios(viewModel: PodcastDetailViewModel, list: List<*>) =
            viewModel.successList(list.filterIsInstance<DetailDomainEntity.AudioDomainEntity>())
    }
}

/** A download of an audio of the list; [onProgress] hears each step after the audio has it. */
class AudioDownload(
    private val action: (DetailDomainEntity.AudioDomainEntity, (DownloadProgressEntity) -> Unit) -> Unit
) {
    fun execute(audio: DetailDomainEntity.AudioDomainEntity, onProgress: (DownloadProgressEntity) -> Unit) =
        action(audio, onProgress)
}

/** The audio a contextual menu was opened on. */
fun ContextualDialogViewEntry.toDomain() = DetailDomainEntity.AudioDomainEntity(
    audioId = id,
    programId = idProgram,
    audioName = title,
    audioImage = image,
    audioLength = duration,
    audioPublicationDate = publicationDateStart,
    audioUrl = AudioUrlEntity(contentUrl, tfpUrl),
    tagProgramName = nameProgram
)

/** The messages and dialogs of a download, under the names PodcastProgressHandler calls. */
class DownloadNotifier(private val messages: HomeAudioController) {
    fun showInfo(messageId: Int) = messages.showInfoMessage(messageId)
    fun showError(messageId: Int) = messages.showErrorMessage(messageId)
    fun showMaxMemoryDialog(audio: AudioEntity) = messages.showModifyMemoryDialog(audio)
    fun showConfirmDownloadDialog(audio: AudioEntity) = messages.showDownloadDialog(audio)
}

/** One page of a podcast's audios, leaving one audio out; the callbacks run on the main thread. */
class AudiosPage(
    private val fetch: (String, String, (ErrorEntity) -> Unit, (List<DetailDomainEntity.AudioDomainEntity>) -> Unit) -> Unit
) {
    fun execute(
        id: String,
        audioIdNot: String,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<DetailDomainEntity.AudioDomainEntity>) -> Unit
    ) = fetch(id, audioIdNot, onError, onSuccess)
}

/** The list's audios and the podcast's id, under the names the list's rows read. */
val PodcastDetailState.PodcastUpdate.audios get() = listOfLastPodcast
val PodcastDetailState.PodcastUpdate.programId get() = id
