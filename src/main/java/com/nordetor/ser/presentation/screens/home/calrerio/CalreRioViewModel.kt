package com.nordetor.ser.presentation.screens.home.calrerio

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.favorites.FavoritesRepository
import app.calrerio.SerCantMissAppender
import app.calrerio.SerNewsAppender
import app.calrerio.loadTellsYou
import app.news.GrillAlternativeViewHolder
import app.time.DateTexts
import com.nordetor.serdata.entities.CoverContent
import featured.getFeaturedPodcastsId
import podcast.ChannelRepository
import config.RemoteConfig
import app.covers.transformCoverContent
import com.nordetor.ser.common.entities.OmniStudioPodcastEntity
import com.nordetor.ser.common.entities.programDetail.CrossPodcastEntity
import com.nordetor.serdata.entities.SerCoverEntity
import com.nordetor.serdata.entities.live.LiveDataEntity
import cover.GetSerCover
import omnistudio.GetOmniStudioPodcast
import timer.LiveObserver
import timer.TimerLive
import timer.TimerLiveInvoke
import app.player.PlaybackPauser
import app.callbacks2.CallbackAdapter
import app.player.MetadataObserverViewModel
import app.callbacks2.DispatchFunction1
import app.belvilin.BelviLin
import app.calrerio.ForwardFeaturedContent1
import app.calrerio.VideoCarruselAppender
import com.nordetor.ser.common.entities.FeaturedAudioEntity
import com.nordetor.ser.common.entities.VideoContentItem
import com.nordetor.ser.common.entities.VideoAsset
import com.nordetor.ser.common.entities.VideoUrlItem
import com.nordetor.ser.common.entities.VideoUrlType
import mapper.ResponseMapper
import podcast.PodcastRemoteDataSource
import result.Result
import app.callbacks2.DispatchFunction2
import com.nordetor.ser.presentation.entities.bulletin.BulletinEntity
import app.calrerio.LoggedUseCase
import app.cover.loader.ResultForwarder
import androidx.lifecycle.viewModelScope
import repository.ContentRepository
import app.domain.player.GetCurrentRadioStation
import app.player.PlayStreaming
import app.player.PlaybackQueue
import app.player.StatePlayerViewModel
import app.presentation.register.BaseViewModel
import app.tracking.ScreenTracker
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.NewsIn3MinutesEntity
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import ads.SerNewsAdsObserver
import com.nordetor.serdata.entities.bulletin.SerTellYouTabEntity
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.get
import kotlinx.coroutines.launch
import playback.PlaybackViewModel
import podcast.domain.GetCrossPodcastUseCase

/**
 * View model of the home cover. Each section of the cover has its accumulated list of contents and
 * its state LiveData; the loaders append to the lists and post the whole list again. It also keeps
 * the player state, so the audio cards of the cover show which one is playing.
 */
class CalreRioViewModel(
    val analyticsManager: AnalyticsManager,
    val pausePlayer: PlaybackPauser,
    val playerObserver: StatePlayerViewModel,
    val audioPlayer: PlaybackQueue,
    val getCrossPodcastUseCase: GetCrossPodcastUseCase,
    val compassTracker: ScreenTracker,
    val favoritesRepository: FavoritesRepository,
    val downloads: PlaybackViewModel,
    /** The remote settings: the cover's top bar takes its logo from them. */
    val remoteConfig: RemoteConfig,
    /** The cover layout of the current station. */
    val getSerCover: GetSerCover,
    /** OmniStudio podcasts of the featured row (their web page opens outside the app). */
    val getOmniStudio: GetOmniStudioPodcast,
    /** The minute timer that reads the live emissions of the live row. */
    val timerLive: TimerLive,
    /** Plays the live emissions of the live rows. */
    val streamingPlayer: PlayStreaming,
    /** The news of one news section, for the cover's news blocks. */
    val getCoverNews: GrillAlternativeViewHolder,
    /** The featured podcasts of the cover's featured-podcasts block. */
    val getFeaturedPodcasts: ChannelRepository,
    /** The user's current station, which the cover shows. */
    val getCurrentRadioStationUseCase: GetCurrentRadioStation,
    /** The station's local podcasts. */
    val contentRepository: ContentRepository,
    /** Whether a user is logged in. */
    val loggedUseCase: LoggedUseCase,
    /** The audio of a featured-audio block. */
    val audioItems: PodcastRemoteDataSource,
    /** The videos of a programme, for the video carousels. */
    val programVideos: BelviLin,
    /** The player's metadata: what plays tells the cover whether it is live and its low-delay choice (DispatchLambda2 kind 14). */
    val metadataObserver: MetadataObserverViewModel
) : BaseViewModel<CalreRioState, CalreRioEvent>(analyticsManager) {

    // ---- states (rendered by the fragment in this order) ----
    val directsLiveData = MutableLiveData<CalreRioState>()
    val serCoverLiveData = MutableLiveData<CalreRioState>()
    val serNewsLiveData = MutableLiveData<CalreRioState>()
    val serTellsYouTabsLiveData = MutableLiveData<CalreRioState>()
    val serTellsYouContentLiveData = MutableLiveData<CalreRioState>()
    val cantMissLiveData = MutableLiveData<CalreRioState>()
    val specialFeaturedLiveData = MutableLiveData<CalreRioState>()
    val featuredPodcastLiveData = MutableLiveData<CalreRioState>()
    val newIn3MinutesLiveData = MutableLiveData<CalreRioState>()
    val localPodcastsLiveData = MutableLiveData<CalreRioState>()
    val videoCarruselLiveData = MutableLiveData<CalreRioState>()
    val alertBarLiveData = MutableLiveData<CalreRioState>()
    val adsLiveData = MutableLiveData<CalreRioState>()
    val playerStateLiveData = MutableLiveData<CalreRioState.PlayerState>()
    val playStateLiveData = MutableLiveData<CalreRioState>()
    val pauseStateLiveData = MutableLiveData<CalreRioState>()
    val connectingStateLiveData = MutableLiveData<CalreRioState>()
    val emptyTimersLiveData = MutableLiveData<CalreRioState>()

    /** Loading indicator of the cover (true while the sections load). */
    val loadingLiveData = MutableLiveData<Boolean>()

    /** The same indicator under the name the cover's resume posts it by. */
    val loadingManager = LoadingManager(loadingLiveData)
    class LoadingManager(val loading: MutableLiveData<Boolean>)

    /** Whether the live video of the main live row may show. */
    val showLive = MutableLiveData(false)

    /** The screen's transitions under the name the home callbacks use. */
    val transition get() = events

    // ---- accumulated section contents ----
    var serTellsYouContents = ArrayList<CalreRioRecyclerModel.SerTellsYou.Content>()
    var featuredAudioContents = ArrayList<CalreRioRecyclerModel.SerFeaturedAudio.Content>()
    var cantMissContents = ArrayList<CalreRioRecyclerModel.SerCantMiss.Content>()
    /** The cover news sections. */
    var localPodcastContents = ArrayList<CalreRioRecyclerModel.SerNews.Content>()
    /** The video carousels. */
    var podcastContents = ArrayList<CalreRioRecyclerModel.VideoCarrusel.Content>()
    var alertBarContents = ArrayList<CalreRioRecyclerModel.AlertBar.Content>()
    var newsIn3MinutesList: List<NewsIn3MinutesEntity>? = null
    var categoryList: List<Any?>? = null

    /** Ids of the audios in the user's playlist: their cards show as added. */
    var emptyStringList: List<String> = emptyList()

    // ---- player ----
    var playerState: DorraVoStateEntity? = null
    var currentPlayerItem: DorraVoItemEntity? = null
    /** The playing item under the name the cover's live click reads. */
    val currentItem get() = currentPlayerItem
    var isLive = false
    /** The low-delay option chosen for the live stream (0 = off). */
    var lowDelaySelection = 0
    var lowDelaySelected by this::lowDelaySelection

    // ---- station and cross podcast ----
    var currentRadioStation: RadioStationEntity? = null
    var availableStations: List<RadioStationEntity> = emptyList()
    var stationLoaded = false
    var idCrossPodcast = ""
    var m2account = ""

    // ---- the cover screen's names for some of the above ----
    var tellsYouContents by this::serTellsYouContents
    var serNewsContents by this::localPodcastContents
    var videoCarruselContents by this::podcastContents
    val radioStation get() = currentRadioStation
    /** The analytics the cover's one-event taggers (the app.calrerio trackers) remove themselves from. */
    val analyticsManager3 get() = analyticsManager
    /** The app-wide audio controller (download dialogs), resolved on first use (PodcastDeleteAction kind 3). */
    val analyticsServiceLazy: Lazy<Any> = lazy { org.koin.java.KoinJavaComponent.get<app.audio.HomeAudioController>(app.audio.HomeAudioController::class.java) }
    val newsIn3Minutes get() = newsIn3MinutesList
    val getCrossPodcast get() = getCrossPodcastUseCase
    val audioCardPlayer get() = audioPlayer
    val featuredAudioPlayer get() = audioPlayer
    val favoritesManager get() = favoritesRepository
    val newsPlayer get() = audioPlayer
    val topBarLogo get() = remoteConfig

    // ---- live row ----
    /** The live emissions read by the minute timer, handed to the live rows while the cover is started. */
    val liveObserver = LiveObserver()
    /** Whether the minute timer of the live row runs (set when it starts, cleared by stopTimerLive). */
    var mIsMinuteTimerRunning = false

    init {
        observables.add(directsLiveData)
        observables.add(serCoverLiveData)
        observables.add(serNewsLiveData)
        observables.add(serTellsYouTabsLiveData)
        observables.add(serTellsYouContentLiveData)
        observables.add(cantMissLiveData)
        observables.add(specialFeaturedLiveData)
        observables.add(featuredPodcastLiveData)
        observables.add(newIn3MinutesLiveData)
        observables.add(localPodcastsLiveData)
        observables.add(videoCarruselLiveData)
        observables.add(alertBarLiveData)
        observables.add(adsLiveData)
        observables.add(playerStateLiveData)
        observables.add(playStateLiveData)
        observables.add(pauseStateLiveData)
        observables.add(connectingStateLiveData)
        observables.add(emptyTimersLiveData)
    }

    /** A featured-audio section arrived: kept once per id, then the whole list is posted. */
    fun handleFeaturedAudio(content: CalreRioRecyclerModel.SerFeaturedAudio.Content) {
        if (featuredAudioContents.none { it.id == content.id }) {
            featuredAudioContents.add(content)
            currentPlayerItem?.let { item ->
                val playing = playerState is DorraVoStateEntity.Playing
                content.items.forEach { it.isPlaying = playing && it.audioId == item.id }
            }
            featuredPodcastLiveData.postValue(CalreRioState.FeaturedPodcastState(featuredAudioContents))
        }
    }

    /**
     * Marks the "tells you" card of the item in the player as playing (and every other card as not
     * playing); the featured audio cards and the playing card's state follow in PlayerEffectAction
     * and PlayerSecondaryAction.
     */
    fun updateSerTellsYouItems(entity: SERStateEntity) {
        val itemId = entity.playerItem?.id
        val playing = entity.statePlayer is DorraVoStateEntity.Playing
        serTellsYouContents.forEach { content ->
            content.items.forEach { vo -> vo.card.isPlaying = vo.card.cardId == itemId && playing }
        }
    }

    fun selectStation(station: RadioStationEntity, refresh: Boolean) {
        val changed = currentRadioStation?.id != station.id
        currentRadioStation = station
        if (changed && refresh) events.postValue(CalreRioEvent.RefreshHome)
    }

    fun loadStation(station: RadioStationEntity, refresh: Boolean) = selectStation(station, refresh)

    /** The cover's ad slots, stored under settings/ads/ser_now (the ad SDK stand-ins answer no fill). */
    private val coverAds = object : SerNewsAdsObserver(get(), "ser_now") {}

    /** The cover's blocks, in its order, as its layout last gave them. */
    var coverOrder: List<CoverContent> = emptyList()

    /**
     * The user's current station was read: the cover shows it (its layout is loaded already), and
     * its local podcasts block, when the layout has one, is filled with that station's podcasts,
     * and its "news in 3 minutes" block with the station's bulletins of the day.
     */
    fun successFavNoAds(station: RadioStationEntity) {
        selectStation(station, false)
        coverOrder.firstOrNull { it.subType == "local-podcast" }?.let { block ->
            viewModelScope.launch {
                contentRepository.getLocalPodcasts(block.id).collect(
                    ResultForwarder({ failure(it as ErrorEntity) }, DispatchFunction1(this@CalreRioViewModel, 8))
                )
            }
        }
        if (coverOrder.any { it.subType == "news-three-minutes" }) viewModelScope.launch {
            contentRepository.getBulletins(station.id).collect(ResultForwarder({ failure(it as ErrorEntity) }) { list ->
                // Each bulletin as an audio of the list; its length in whole minutes.
                DispatchFunction2(this@CalreRioViewModel, 9)((list as List<BulletinEntity>).map {
                    NewsIn3MinutesEntity(it.audioId, it.title, it.publicationDate, it.url, it.image, it.duration.toString(), DateTexts.durationMinutes(it.duration))
                })
            })
        }
    }

    /**
     * The contextual menu's downloads: an audio downloads to the device; a downloaded one is
     * deleted once the user confirms it (the cover hands PodcastDeleteAction kind 3, which shows
     * the confirmation).
     */
    val downloadManager = CoverDownloads()
    val deleteDownload get() = downloadManager

    inner class CoverDownloads {
        fun download(audio: AudioEntity) {
            downloads.launch(Dispatchers.IO) { downloads.saveAudio(audio) }
        }

        fun delete(audio: AudioEntity, confirm: () -> Unit) = confirm()
    }

    fun failure(error: ErrorEntity) {
        loadingLiveData.postValue(false)
        postError(error)
    }

    /** The station news header's click as LambdaDispatcher kind 20 tracks it. */
    fun sendStationClickEvent(event: String, layoutName: String, data: String?) = sendOneStage(event, layoutName, data)

    companion object {
        /** The top bar's settings click as SwitchClickListener kind 13 tracks it: the values after data stand at their defaults. */
        @JvmStatic
        fun sendAudioEvent(viewModel: CalreRioViewModel, event: String, layoutName: String, data: String?, vararg defaults: Any?) =
            viewModel.sendOneStage(event, layoutName, data)
    }

    /**
     * Sends one analytics event of the cover. interaction is the analytics event name
     * ("nordetor.clickboton", "nordetor.audioinicio"...); the rest describe the button and the
     * content it refers to. Empty values are left out.
     */
    fun sendOneStage(
        event: String,
        layoutName: String,
        data: String?,
        programId: String = "",
        type: String = "",
        duration: String = "",
        interaction: String = "nordetor.clickboton",
        contentId: String = "",
        programName: String = "",
        platformId: String = "",
        videoId: String = ""
    ) {
        val attributes = HashMap<String, Any>()
        attributes["nordetor.nombrepantalla"] = "Portada SER Ahora"
        attributes["nordetor.emisora"] = currentRadioStation?.name ?: analyticsManager.radioStationName
        if (event.isNotEmpty()) attributes["nordetor.nombreboton"] = event
        if (layoutName.isNotEmpty()) attributes["nordetor.datoasociadoboton"] = layoutName
        if (!data.isNullOrEmpty()) attributes["nordetor.contenidomultimedia"] = data
        if (programId.isNotEmpty()) attributes["nordetor.idreferenciamultimedia"] = programId
        if (type.isNotEmpty()) attributes["nordetor.tipomultimedia"] = type
        if (duration.isNotEmpty()) attributes["nordetor.duraciontotalmultimedia"] = duration
        if (contentId.isNotEmpty()) attributes["nordetor.reproduccionmultimedia"] = contentId
        if (programName.isNotEmpty()) attributes["nordetor.programamultimedia"] = programName
        if (platformId.isNotEmpty()) attributes["nordetor.plataformavideo"] = platformId
        if (videoId.isNotEmpty()) attributes["nordetor.idvideo"] = videoId
        AnalyticsManager.sendEvent(interaction, attributes)
    }

    /**
     * The cover layout arrived: the cover list takes its order, the loading indicator goes off and
     * the minute timer of the live row starts (unless it runs already).
     */
    fun serCoverSuccess(cover: SerCoverEntity) {
        loadingLiveData.postValue(false)
        val order = cover.transformCoverContent()
        serCoverLiveData.postValue(CalreRioState.SerCoverState(order))
        coverOrder = order
        // The station of the cover: its name heads the live row.
        CallbackAdapter(1, this, CalreRioViewModel::class.java, "getCurrentRadioStation", "getCurrentRadioStation(Ljava/lang/Object;)V", 0, 11)(cover)
        loadSections(order)
        // The cover's ad slots: the pull-to-refresh spinner stops when they arrive.
        coverAds.post({}) { adsLiveData.postValue(CalreRioState.SerAdvertisment(it)) }
        if (!mIsMinuteTimerRunning) {
            mIsMinuteTimerRunning = true
            timerLive.launch(block = TimerLiveInvoke(timerLive, this::failureTimer, this::observerTimerLiveSuccess, null))
        }
    }

    /**
     * Loads the blocks of the cover that the server fills: each news block's news (SerNewsAppender),
     * the featured podcasts (SerCantMissAppender), each featured audio (ForwardFeaturedContent1)
     * and each programme's video carousel (VideoCarruselAppender), each under its block's id.
     */
    fun loadSections(order: List<CoverContent>) {
        order.forEach { block ->
            if (block.type == "alertBar") {
                alertBarContents.add(CalreRioRecyclerModel.AlertBar.Content(block.alertBar, block.id))
                alertBarLiveData.postValue(CalreRioState.AlertBarState(alertBarContents))
            }
            when (block.subType) {
                "featured-content" -> block.featuredContent?.let {
                    specialFeaturedLiveData.postValue(CalreRioState.SerFeaturedContent(CalreRioRecyclerModel.SerSpecialFeatured.Content(it, block.id)))
                }
                "audios-by-tag" -> loadTellsYou(block.id)
                "cover-news" -> getCoverNews(block.id, ::failure) { news ->
                    SerNewsAppender(this)(CalreRioRecyclerModel.SerNews.Content(news, block.id, block.headerTitle ?: ""))
                }
                "audio-card" -> viewModelScope.launch {
                    when (val result = audioItems.load(block.id)) {
                        is Result.SuccessState -> result.data.firstOrNull()?.let { a ->
                            val audio = FeaturedAudioEntity(block.id, a.audioId, a.programId, a.sectionId, a.programName, a.audioName,
                                a.audioImage, a.programImage, a.audioLength, a.publicationDateStart, a.audioUrl,
                                stationId = a.stationId, presenterName = a.presenterName, tagProgramName = a.tagProgramName,
                                tagSectionName = a.tagSectionName, tagRadioStationName = a.tagRadioStationName, interestId = a.interestId)
                            ForwardFeaturedContent1(this@CalreRioViewModel)(CalreRioRecyclerModel.SerFeaturedAudio.Content(
                                listOf(audio), block.id, a.programName, a.audioName))
                        }
                        is Result.ErrorState -> failure(result.error)
                    }
                }
                "video-playlist" -> viewModelScope.launch {
                    val result = try {
                        ResponseMapper.map(programVideos.getProgramVideos(block.id, "", "", 1, 10))
                    } catch (e: Exception) {
                        Result.ErrorState(ErrorEntity.Unknown)
                    }
                    when (result) {
                        is Result.SuccessState -> VideoCarruselAppender(this@CalreRioViewModel)(CalreRioRecyclerModel.VideoCarrusel.Content(
                            result.data.map { VideoContentItem(it.videoId, it.name, it.image, it.url, date = it.publicationDate, name = it.name,
                                thumbnail = it.image, asset = listOf(VideoAsset(listOf(VideoUrlItem(it.url,
                                    if (it.url.contains("youtube")) VideoUrlType.HTTPS else VideoUrlType.UDS))))) },
                            block.id, block.headerTitle ?: ""))
                        is Result.ErrorState -> failure(result.error)
                    }
                }
                "featured-podcasts" -> {
                    val (featured, others) = getFeaturedPodcastsId(block.elements)
                    getFeaturedPodcasts.loadFeaturedCrossPodcasts(block.id.toIntOrNull() ?: 100, others, featured, ::failure) {
                        SerCantMissAppender(this)(it.copy(id = block.id))
                    }
                }
            }
        }
        // The "tells you" tabs: one per tagged-audio block, named by its header.
        val tags = order.filter { it.subType == "audios-by-tag" }
        if (tags.isNotEmpty()) serTellsYouTabsLiveData.postValue(CalreRioState.SerTellsYouTabs(CalreRioRecyclerModel.SerTellsYou.Tab(
            tags.map { SerTellYouTabEntity(it.id, currentRadioStation?.id ?: "", it.type, it.headerTitle ?: "", it.order, active = true) })))
    }

    fun stopTimerLive() {
        timerLive.stop()
        mIsMinuteTimerRunning = false
    }

    /** A read of the live emissions failed: the live row shows its error state. */
    fun failureTimer(error: ErrorEntity) {
        directsLiveData.postValue(CalreRioState.DirectError)
    }

    /** The minute timer read the live emissions: handed to the live observer. */
    fun observerTimerLiveSuccess(lives: List<LiveDataEntity>) {
        liveObserver.lives.value = lives
    }

    /**
     * Rebuilds the live rows: the main row (the station's normal emission on air, with every
     * emission) and a row per alternative emission. No emission at all: the timers are empty.
     */
    fun showLives(lives: List<LiveDataEntity>) {
        if (lives.isEmpty()) {
            emptyTimersLiveData.postValue(CalreRioState.EmptyTimers)
            return
        }
        val current = lives.firstOrNull { it.emissionType.equals("normal", ignoreCase = true) } ?: lives.first()
        val rows = ArrayList<CalreRioRecyclerModel.Live>()
        rows.add(CalreRioRecyclerModel.Live.Main(currentRadioStation?.name ?: "", current, lives))
        lives.filter { it.emissionType.equals("alternativa", ignoreCase = true) }
            .forEach { rows.add(CalreRioRecyclerModel.Live.Alternative(it)) }
        directsLiveData.postValue(CalreRioState.DirectsPrograms(rows))
    }

    /** OmniStudio podcasts open their web page outside the app. */
    fun omniStudioSuccess(podcast: OmniStudioPodcastEntity) =
        events.setValue(CalreRioEvent.OpenExternalPodcast(podcast.socialWeb))

    /** Cross podcasts open their partner's web page outside the app. */
    fun crossPodcartUrlSuccess(podcast: CrossPodcastEntity) =
        events.setValue(CalreRioEvent.OpenExternalPodcast(podcast.webUrl))
}
