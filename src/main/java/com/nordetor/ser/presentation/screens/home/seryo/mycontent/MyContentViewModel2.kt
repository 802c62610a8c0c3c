package com.nordetor.ser.presentation.screens.home.seryo.mycontent

import androidx.lifecycle.v
import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import extensions.trackingName
import favourites.ObserveFavouritesAudios
import favourites.ObserveFavouritesPrograms
import favourites.ObserveFavouritesSections
import favourites.ObserveFavouritesVideos
import managers.ContentObserver
import managers.MyContentRefresher
import managers.OnboardingViewModel
import managers.SessionStarter
import managers.WelcomeViewModel
import app.player.PlaybackPauser
import app.player.PlaybackQueue
import app.player.StatePlayerViewModel
import podcast.domain.PodcastViewModel
import source.ContentSource
import unsubscribe.UnsubscribeAudioViewModel
import unsubscribe.UnsubscribeProgramViewModel
import app.push.unsubscribe.UnsubscribeSectionViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoModel
import com.nordetor.serdata.entities.player.state.SERStateEntity

class MyContentViewModel2(
    val analyticsManager: AnalyticsManager
) : BaseViewModel<MyContentState, MyContentEvents>(analyticsManager) {

    // Dependencies are resolved lazily from the root scope of the global container
    val contentSource: ContentSource by lazy(LazyThreadSafetyMode.NONE) {
        (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, ContentSource::class, null)
    }
    /**
     * NONE skips locking, so each first access must not race across threads; the init block below
     * touches most of these on the constructing thread.
     */
    val listenerLiveDataAudios: ObserveFavouritesAudios by lazy(LazyThreadSafetyMode.NONE) {
        (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, ObserveFavouritesAudios::class, null)
    }
    val listenerLiveDataVideos: ObserveFavouritesVideos by lazy(LazyThreadSafetyMode.NONE) {
        (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, ObserveFavouritesVideos::class, null)
    }
    val listenerLiveDataPrograms: ObserveFavouritesPrograms by lazy(LazyThreadSafetyMode.NONE) {
        (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, ObserveFavouritesPrograms::class, null)
    }
    val listenerLiveDataSections: ObserveFavouritesSections by lazy(LazyThreadSafetyMode.NONE) {
        (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, ObserveFavouritesSections::class, null)
    }
    val octavianObservables: ContentObserver by lazy(LazyThreadSafetyMode.NONE) {
        (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, ContentObserver::class, null)
    }
    val podcastViewModel: PodcastViewModel by lazy(LazyThreadSafetyMode.NONE) {
        (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, PodcastViewModel::class, null)
    }
    val octavianAudioForPlayer: MyContentRefresher by lazy(LazyThreadSafetyMode.NONE) {
        (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, MyContentRefresher::class, null)
    }
    val octavianStateEntity: SessionStarter by lazy(LazyThreadSafetyMode.NONE) {
        (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, SessionStarter::class, null)
    }

    val unsubscribeAudioViewModel: UnsubscribeAudioViewModel by lazy(LazyThreadSafetyMode.NONE) {
        (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, UnsubscribeAudioViewModel::class, null)
    }
    val unsubscribeSectionViewModel: UnsubscribeSectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, UnsubscribeSectionViewModel::class, null)
    }
    val unsubscribeProgramViewModel: UnsubscribeProgramViewModel by lazy(LazyThreadSafetyMode.NONE) {
        (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, UnsubscribeProgramViewModel::class, null)
    }
    /**
     * Written from the block scheduled in whenState and possibly read on another thread, so the
     * field is volatile to keep the latest value visible.
     */
    @Volatile
    var serStateEntity: SERStateEntity? = null
    lateinit var audioItems: List<AudioModel>
    /**
     * Each list is set when its source first emits; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoItems: List<VideoModel>
    lateinit var podcastItems: List<OriginalPodcastModel>
    lateinit var programItems: List<ProgramModel>
    lateinit var sectionItems: List<SectionModel>

    val stateViewModel : StatePlayerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, StatePlayerViewModel::class, null)
    }
    val playback2 : PlaybackQueue by lazy(LazyThreadSafetyMode.NONE) {
        (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, PlaybackQueue::class, null)
    }

    val playBack3 : PlaybackPauser by lazy(LazyThreadSafetyMode.NONE) {
        (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, PlaybackPauser::class, null)
    }
    val onboardingViewModel: OnboardingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, OnboardingViewModel::class, null)
    }
    val welcomeViewModel: WelcomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        (Ti.d_2.a_2.a().a as b3.j_2).g().c(null, WelcomeViewModel::class, null)
    }
    val _myContentState = v<MyContentState.DataLoaded>()
    val controller = MyContentViewModel({ }, { })
    /**
     * Kotlin runs initializers in textual order, so this block must stay below the property
     * declarations; moved higher, _myContentState would still be null when added and the lazy
     * dependencies would be read before they are declared.
     */
    init {
        observables.add(_myContentState)
        // The session is started before any observer is registered.
        octavianStateEntity.start()
        listenerLiveDataPrograms.observe({ programs -> programItems = programs }, { })
        listenerLiveDataSections.observe({ sections -> sectionItems = sections }, { })
        listenerLiveDataVideos.observe({ videos -> videoItems = videos }, { })
        podcastViewModel.subscribe({ podcasts -> podcastItems = podcasts }, { })
        // Every player state change goes through whenState, which stores the latest entity in
        // serStateEntity.
        stateViewModel.observeState({ state -> whenState(state) }, null)
        octavianObservables.register { }
    }

    override fun shouldTrackScreen(): Boolean = false

    fun trackButtonClick(screenName: String?, dataButton: String, isYieldContent: Boolean) {
        // The tracked name comes from this class, so renaming the class changes what analytics
        // receives.
        val validationName = MyContentViewModel2::class.trackingName()
        analyticsManager.trackButtonClick(
            screenName = screenName,
            dataElement = dataButton,
            isYieldContent = true,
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
        // validationId and validationName are fixed values, not taken from the arguments, so every
        // element click sends the same pair.
        analyticsManager.trackContentClick(
            screenName = screenName,
            dataPrimaryElement = dataButton,
            isYieldContent = true,
            idContent = id,
            dataSecondaryElement = title,
            duration = duration,
            typeOfContent = typeOfElement,
            validationId = "no tenemos esa informaci\u00f3n",
            validationName = ""
        )
    }

    fun whenState(entity: SERStateEntity) {
        sg.c_2.v(m8.b_2.r(this), null, { serStateEntity = entity }, 3)
        sg.c_2.v(m8.b_2.r(this), null, { }, 3)
    }

    /**
     * Reading a lazy property here resolves it from the container if nothing touched it earlier,
     * so the audio observer is created just to be handed over.
     */
    public override fun onCleared() {
        super.onCleared()
        ci.C_2.b(listenerLiveDataAudios.scope, null)
        ci.C_2.b(listenerLiveDataVideos.scope, null)
        ci.C_2.b(listenerLiveDataPrograms.scope, null)
        ci.C_2.b(listenerLiveDataSections.scope, null)
        octavianAudioForPlayer.release()
    }
}
