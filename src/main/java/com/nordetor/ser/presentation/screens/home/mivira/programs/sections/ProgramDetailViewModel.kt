/*
 * Builds and keeps the state of a radio program's detail screen: its description, presenters,
 * latest episode, audio and video tabs, and the ads mixed into those tabs. The constructor starts
 * the detail request; detailSuccess fills the shared ProgramDetail and ProgramUpdate objects, asks
 * for ads and for the first page of audios and videos, and tabContentSuccess and adsSuccess merge
 * what comes back. Every reply mutates the same two state instances and then posts them through
 * LiveData, so observers always receive the same objects with new contents. Playback rows are kept
 * in sync by registering each audio with a content refresher whose callback reposts ProgramUpdate,
 * and onCleared stops those registrations and the ad jobs.
 */
package com.nordetor.ser.presentation.screens.home.mivira.programs.sections

import com.nordetor.ser.presentation.screens.home.mivira.programs.LastProgramDownload
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailAction
import ads.ObserveSERSectionDetailAds
import ads.ObserveSectionDetailAds
import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.FavouriteSectionEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.audio.AudioUrlEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import config.ConfigHolder
import podcast.domain.GetCrossPodcastUseCase
import app.push.unsubscribe.SplashViewModel
import app.push.unsubscribe.SubscribeSectionPushNotifications
import app.player.PlayerEventHandler
import app.audio.HomeAudioController
import usecases.AudioPlaybackUseCase
import app.favorites.FavoritesRepository
import domain.MyContentRefresher
import onboarding.OnboardingViewModel
import onboarding.WelcomeViewModel
import live.flow.EventMapper
import app.player.PlaybackQueue
import player.ObservePlay
import player.PausePlayer
import player.PlayPlayer
import player.execute
import podcast.TransformPodcastData
import domain.programdetail.GetSectionDetail
import domain.programdetail.execute
import kotlinx.coroutines.cancel
import naming.camelToSnake
import org.koin.java.KoinJavaComponent
import playback.PlaybackViewModel
import com.nordetor.ser.common.entities.AudioEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The view model for one section id; all requests are started from init, so the screen only needs
 * to observe the LiveData fields and call the tracking, favourite, download and filter methods.
 */
class ProgramDetailViewModel(
    private val id: String,
    sectionNameNormalized: String,
    private val analyticsManager: AnalyticsManager,
    val pausePlayer: PausePlayer,
    private val observePlay: ObservePlay,
    val getSectionDetail: GetSectionDetail,
    private val observeSectionDetailAds: ObserveSectionDetailAds,
    private val observeSERSectionDetailAds: ObserveSERSectionDetailAds,
    private val playPlayer: PlayPlayer,
    private val transformPodcastData: TransformPodcastData,
    private val getCrossPodcast: GetCrossPodcastUseCase
) : BaseViewModel<SectionDetailState, SectionDetailEvent>(analyticsManager) {

    /** The id of the section shown (the one the screen was opened with). */
    val sectionId: String get() = id

    /**
     * The first LastProgramDomainEntity seen, either from the detail reply or built from the first
     * audio of the audio tab; while it is null, tabContentSuccess creates one.
     */
    private var lastProgram: DetailDomainEntity.LastProgramDomainEntity? = null
    internal var pendingLoad: Boolean = false // internal: its getter would clash on the JVM with getPendingLoad()

    /**
     * Posted whole each time the detail, cross podcast or tab content changes; like the others
     * below, it is registered in observables during init.
     */
    val programDetailLiveData = MutableLiveData<SectionDetailState.ProgramDetail>()
    private val programUpdateLiveData = MutableLiveData<SectionDetailState.ProgramUpdate>()
    private val playStateLiveData = MutableLiveData<SectionDetailState.PlayState>()
    private val pauseStateLiveData = MutableLiveData<SectionDetailState.PauseState>()
    private val stickyLiveData = MutableLiveData<SectionDetailState.Sticky>()

    /**
     * LazyThreadSafetyMode.NONE skips locking, so these lazies are only correct when first read
     * from a single thread.
     */
    val sectionDetailLazy = lazy(LazyThreadSafetyMode.NONE) { KoinJavaComponent.get<ConfigHolder>(ConfigHolder::class.java) }
    private val sectionDetailServiceLazy = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<SplashViewModel>() }
    private val favouriteServiceLazy = lazy(LazyThreadSafetyMode.NONE) { KoinJavaComponent.get<SubscribeSectionPushNotifications>(SubscribeSectionPushNotifications::class.java) }
    /**
     * Resolved on first call to getTrackingService, not at construction.
     */
    private val trackingServiceLazy = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<HomeAudioController>() }

    private var programNormalizedName: String = ""
    private var radioStationId: String = ""
    private var radioStationNormalizedName: String = ""
    /**
     * Copied into each LastProgramDomainEntity when detailSuccess runs, so only the value set
     * before that reply arrives reaches the entity.
     */
    var crossPodcastId: String = ""
    var m2Account: String = ""

    /** m2Account under the name the cross-podcast callback sets (DispatchingCallback2 kind 23). */
    var crossPodcastAccountName: String
        get() = m2Account
        set(value) { m2Account = value }

    /**
     * Resolved from Koin on first use; init calls loadIdsRemote on it right away.
     */
    val adsServiceLazy = lazy(LazyThreadSafetyMode.NONE) { KoinJavaComponent.get<FavoritesRepository>(FavoritesRepository::class.java) }
    private val audioPlayerLazy = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<MyContentRefresher>() }
    private val audioPlayerSecondaryLazy = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<OnboardingViewModel>() }
    private val playerStateLazy = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<AudioPlaybackUseCase>() }
    private val playbackServiceLazy = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<WelcomeViewModel>() }
    private val podcastServiceLazy = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<FavoritesRepository>() }

    val isFavoriteLiveData = MutableLiveData<SectionDetailState.IsFavorite>()

    /** The screen's transitions under the name the section screen sets them by. */
    val notifyErrorLiveData get() = events

    /**
     * The registry that the last program is observed through; each callback reposts ProgramUpdate.
     */
    private val adsRepositoryLazy = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<MyContentRefresher>() }

    val serStateLiveData = MutableLiveData<SERStateEntity>()

    /**
     * One instance each for the whole lifetime of the view model; every getter below returns it,
     * and all updates are done in place.
     */
    private val programDetailLazy = lazy { SectionDetailState.ProgramDetail() }
    private val programUpdateLazy = lazy { SectionDetailState.ProgramUpdate() }

    /**
     * Always true, so trackScreenView always sends the screen event.
     */
    private val shouldTrackView = true

    init {
        // The base flag is switched off; the screen view is sent from trackScreenView once the
        // program name has been filled in.
        shouldTrackScreen = false
        observables.add(programDetailLiveData)
        observables.add(playStateLiveData)
        observables.add(pauseStateLiveData)
        observables.add(programUpdateLiveData)
        observables.add(stickyLiveData)
        observables.add(isFavoriteLiveData)

        podcastServiceLazy.value.load()

        // Every player state from ObservePlay is forwarded to serStateLiveData until onCleared
        // calls stop.
        observePlay.execute({ state -> serStateLiveData.setValue(state) }, null)

        // Seeds the update state with the opening id; detailSuccess overwrites it with the id from
        // the description entity before the tab content is requested.
        getProgramUpdate().id = id

        // The whole load starts here: failures go to postError through failure, and the list of
        // detail entities goes to detailSuccess.
        getSectionDetail.execute(id, sectionNameNormalized, ::failure, ::detailSuccess)

        // The integer argument is passed as it stands to PlayerEventHandler along with this view
        // model.
        adsServiceLazy.value.loadIdsRemote(PlayerEventHandler(this, 7))
    }

    /**
     * Detail, cross podcast, ads and tab failures all end here and are reported through the base
     * class's postError.
     */
    private fun failure(error: ErrorEntity) {
        postError(error)
    }

    /**
     * Sorts each entity of the detail reply into the state objects: the description, interests and
     * presenters only fill ProgramDetail fields, while the last program and any other kind are
     * kept in details, in reply order.
     */
    private fun detailSuccess(data: List<DetailDomainEntity>) {
        val details = ArrayList<DetailDomainEntity>()
        for (entity in data) {
            // Reset for every entity, so when the reply holds more than one presenter entity only
            // the last one's names are kept.
            var presenters = ""
            if (entity is DetailDomainEntity.DescriptionProgramDomainEntity) {
                getProgramUpdate().id = entity.id
                getProgramDetail().name = entity.name
                // Called after name is set because trackScreenView reads the program name from
                // ProgramDetail.
                trackScreenView()
                getProgramDetail().interests = entity.interests
                getProgramDetail().image = entity.image
                getProgramDetail().shortDescription = entity.shorDescription
                getProgramDetail().description = entity.description
                // broadcastInfo always gets this fixed text, whatever the entity holds, and
                // addFavourite passes it on.
                getProgramDetail().broadcastInfo = "no tenemos esta informaci\u00f3n"
                getProgramDetail().normalizedName = entity.normalizedName
                getProgramDetail().podcastId = entity.podcastId
                // Stored before the ads request below, since adsSuccess builds the ad keywords
                // from these three fields.
                programNormalizedName = entity.normalizedName
                radioStationId = entity.radioStationId
                radioStationNormalizedName = entity.radioStationNormalizedName
                // Only a non-empty podcastId triggers the cross-podcast request; its success
                // reposts the detail state.
                if (getProgramDetail().podcastId.length > 0) {
                    val podcastId = getProgramDetail().podcastId
                    getCrossPodcast.execute(
                        podcastId,
                        { error -> failure(error) },
                        { programDetailLiveData.setValue(getProgramDetail()) }
                    )
                }
                // Ads are requested with the program key, plus the station key outside station "001000"
                if (entity.radioStationId == "001000") {
                    // Station "001000" uses the SER ads use case with the program key alone.
                    val keys = mutableMapOf("[PROGRAMA]" to entity.normalizedName)
                    observeSERSectionDetailAds.execute(keys, { error -> failure(error) }, { ads -> adsSuccess(ads) })
                    continue
                }
                val keys = mutableMapOf(
                    "[EMISORA]" to entity.radioStationNormalizedName,
                    "[PROGRAMA]" to entity.normalizedName
                )
                // The continue skips details.add, so the description never appears in the details
                // list.
                observeSectionDetailAds.execute(keys, { error -> failure(error) }, { ads -> adsSuccess(ads) })
                continue
            }
            if (entity is DetailDomainEntity.LastProgramDomainEntity) {
                // The entity takes whatever crossPodcastId and m2Account hold now; both are empty
                // strings unless set earlier.
                entity.idCrossPodcast = crossPodcastId
                entity.m2account = m2Account
                adsRepositoryLazy.value.observe(DetailDomainEntity.LastProgramDomainEntity.build(entity)) {
                    programUpdateLiveData.value = getProgramUpdate()
                }
                lastProgram = entity
                // Unlike description, interests and presenters, the last program is kept in
                // details so the list can show its row.
                details.add(entity)
                continue
            }
            if (entity is DetailDomainEntity.InterestsDomainEntity) {
                getProgramDetail().interestList = entity.interests
                continue
            }
            if (entity is DetailDomainEntity.PresenterDomainEntity) {
                // Presenters are joined with ", ", so ["A","B"] becomes "A, B".
                for (presenter in entity.listPresenters) {
                    // The first name starts the string; each later name is appended after ", ".
                    presenters = if (presenters.isEmpty()) presenter else presenters + ", " + presenter
                }
                getProgramDetail().presenters = presenters
                continue
            }
            details.add(entity)
        }
        // Both states get the same ArrayList instance, so a change through one is seen by the
        // other.
        getProgramDetail().details = details
        getProgramUpdate().details = details
        // Cursors are cleared because page 1 is requested next for both tabs.
        getProgramUpdate().audiosCursor = ""
        getProgramUpdate().videosCursor = ""
        val audiosProgramId = getProgramUpdate().id
        // Audios and videos are fetched with page 1 and 30 items; both replies go to
        // tabContentSuccess, which tells them apart by the type of their first element.
        getSectionDetail.getContent(audiosProgramId, "", "", "audios", 1, 30, { error -> failure(error) }, { list -> tabContentSuccess(list) })
        val videosProgramId = getProgramUpdate().id
        getSectionDetail.getContent(videosProgramId, "", "", "videos", 1, 30, { error -> failure(error) }, { list -> tabContentSuccess(list) })
    }

    /**
     * Stores the ads, gives each one the same keyword string and sends the first ad to the sticky
     * banner. The keyword for station "001000" never includes the station; for other stations the
     * station comes first when its name is non-empty. For example, station "s", program "p" and
     * interests "i" give "s,p,i"; station "001000" with program "" and interests "i" gives "i".
     */
    private fun adsSuccess(ads: List<AdvertismentEntity>) {
        getProgramDetail().advertisements = ads
        // Ad keywords: station, program and interests joined by commas, skipping empty parts
        var pbskey: String
        // radioStationId is still "" if ads arrive before detailSuccess has set it; that case
        // falls to the later branches.
        if (radioStationId == "001000") {
            if (programNormalizedName.length > 0) {
                pbskey = programNormalizedName
                if (getProgramDetail().interests.length > 0) {
                    pbskey = pbskey + "," + getProgramDetail().interests
                }
            } else if (getProgramDetail().interests.length > 0) {
                pbskey = getProgramDetail().interests
            } else {
                pbskey = ""
            }
        } else if (radioStationNormalizedName.length > 0) {
            pbskey = radioStationNormalizedName
            if (programNormalizedName.length > 0) {
                pbskey = pbskey + "," + programNormalizedName
                if (getProgramDetail().interests.length > 0) {
                    pbskey = pbskey + "," + getProgramDetail().interests
                }
            } else if (getProgramDetail().interests.length > 0) {
                // With the station known but the program empty, the interests follow the station
                // directly, e.g. "s,i".
                pbskey = pbskey + "," + getProgramDetail().interests
            }
        } else if (programNormalizedName.length > 0) {
            pbskey = programNormalizedName
            if (getProgramDetail().interests.length > 0) {
                pbskey = pbskey + "," + getProgramDetail().interests
            }
        } else if (getProgramDetail().interests.length > 0) {
            pbskey = getProgramDetail().interests
        } else {
            pbskey = ""
        }
        getProgramDetail().pbskey = pbskey
        // The same list object was stored just above, so the ads in the reply get the key too.
        for (ad in getProgramDetail().advertisements) {
            ad.pbskey = pbskey
        }
        // The sticky banner uses the first ad of the reply, when there is one.
        ads.firstOrNull()?.let { stickyLiveData.setValue(SectionDetailState.Sticky(it)) }
    }

    /**
     * Merges one page of tab content into each TabsDomainEntity of details. An empty reply changes
     * nothing but still reposts ProgramDetail at the end. Only ads already stored by adsSuccess
     * are mixed in, so ads arriving later are not added to lists built here.
     */
    private fun tabContentSuccess(data: List<DetailDomainEntity>) {
        for (detail in getProgramUpdate().details) {
            if (detail is DetailDomainEntity.TabsDomainEntity && !data.isEmpty()) {
                val first = data[0]
                // The first element decides the tab: audio replies fill listAudios, video replies
                // fill listVideos.
                if (first is DetailDomainEntity.AudioDomainEntity) {
                    // With no last program from the detail reply, the first audio becomes the last
                    // program and is placed at the top of details.
                    if (lastProgram == null) {
                        val audioData = data[0] as? DetailDomainEntity.AudioDomainEntity
                        if (audioData != null) {
                            // The audio name is used both as the title and as the fifth argument;
                            // a missing length becomes "" and a missing URL an empty
                            // AudioUrlEntity.
                            val newLastProgram = DetailDomainEntity.LastProgramDomainEntity(
                                audioData.audioId,
                                audioData.stationId,
                                audioData.audioName,
                                audioData.audioPublicationDate,
                                audioData.audioName,
                                audioData.audioLength ?: "",
                                audioData.audioSize,
                                audioData.audioImage,
                                audioData.audioUrl ?: AudioUrlEntity(),
                                audioData.stationId,
                                false,
                                false,
                                audioData.tagProgramName,
                                audioData.tagRadioStationName,
                                "",
                                true,
                                audioData.interestId
                            )

                            adsRepositoryLazy.value.observe(DetailDomainEntity.LastProgramDomainEntity.build(newLastProgram)) {
                                programUpdateLiveData.value = getProgramUpdate()
                            }

                            // A new list is built and assigned to both states; the loop keeps
                            // iterating the original details list, which is not changed.
                            val allDetail = ArrayList<DetailDomainEntity>()
                            allDetail.add(newLastProgram)
                            allDetail.addAll(getProgramDetail().details)
                            lastProgram = newLastProgram

                            getProgramDetail().details = allDetail
                            getProgramUpdate().details = allDetail
                        }
                    }

                    // The first audio is shown as the last program, the rest go to the tab
                    val remaining = data as ArrayList<DetailDomainEntity>
                    // The first audio is removed in place from the list the reply passed in,
                    // whether or not it was just turned into the last program, so it never shows
                    // in the tab list.
                    remaining.removeAt(0)

                    val finalAudios = ArrayList<DetailDomainEntity.AudioDomainEntity>()
                    // Earlier row registrations are cleared before the remaining audios are
                    // registered again through playAudio.
                    getPendingLoad().clear()
                    for (item in remaining) {
                        val audio = item as DetailDomainEntity.AudioDomainEntity
                        finalAudios.add(audio)
                        playAudio(audio)
                    }

                    // Ads go in at their position; one past the end is appended only if it is the first ad
                    getProgramDetail().advertisements.forEachIndexed { index, ad ->
                        val adv = DetailDomainEntity.AudioDomainEntity(
                            "audio", "", "", "", "", "", "0", "", null,
                            isPlaying = false,
                            isPause = false,
                            isLoading = false,
                            type = "advertisement",
                            adUnit = ad.android,
                            adType = ad.type,
                            size = ad.size,
                            pbskey = ad.pbskey
                        )
                        // Positions are checked against the list as it grows. With 3 audios and
                        // ads at positions 1 and 5, the first ad goes in at index 1 (size 4); the
                        // second has position 5 > 4 and index 1, so it is dropped. An ad with an
                        // empty adUnit is never added.
                        if (ad.position <= finalAudios.size) {
                            if (adv.adUnit != "") {
                                finalAudios.add(ad.position, adv)
                            }
                        } else if (adv.adUnit != "" && index == 0) {
                            finalAudios.add(adv)
                        }
                    }

                    detail.listAudios = finalAudios
                    // Both states point at the same list as the tab entity.
                    getProgramUpdate().audios = detail.listAudios
                    getProgramDetail().audios = detail.listAudios
                    // The tab's date label is taken from ProgramUpdate.textDate as it is when the
                    // reply arrives.
                    detail.textDateAudio = getProgramUpdate().textDate
                    continue
                }
                // Videos keep their first element, unlike audios, and are not registered with the
                // refresher.
                if (first is DetailDomainEntity.VideoDomainEntity) {
                    val finalVideos = ArrayList<DetailDomainEntity.VideoDomainEntity>()
                    for (item in data) {
                        finalVideos.add(item as DetailDomainEntity.VideoDomainEntity)
                    }

                    getProgramDetail().advertisements.forEachIndexed { index, ad ->
                        val adv = DetailDomainEntity.VideoDomainEntity(
                            "", "", "", "", "", "", "0", "", "", "",
                            typeAudio = "advertisement",
                            adUnit = ad.android,
                            type = ad.type,
                            size = ad.size,
                            pbskey = ad.pbskey
                        )
                        // The same position rule as for audios, with the same limit of one
                        // appended ad.
                        if (ad.position <= finalVideos.size) {
                            if (adv.adUnit != "") {
                                finalVideos.add(ad.position, adv)
                            }
                        } else if (adv.adUnit != "" && index == 0) {
                            finalVideos.add(adv)
                        }
                    }
                    detail.listVideos = finalVideos
                    getProgramUpdate().videos = detail.listVideos
                    getProgramDetail().videos = detail.listVideos
                    detail.textDateVideo = getProgramUpdate().textDate
                }
            }
        }
        // Posts ProgramDetail, not ProgramUpdate, once after all tabs are processed.
        programDetailLiveData.value = getProgramDetail()
    }

    fun trackButtonClick(eventName: String?, dataButton: String, isClickable: Boolean) {
        analyticsManager.trackClick(eventName, dataButton, isClickable)
    }

    fun trackElementClick(
        eventName: String?,
        dataButton: String,
        id: String,
        title: String,
        isClickable: Boolean,
        duration: String,
        typeOfElement: String,
        radioStation: String
    ) {
        // A null event name is sent as "", and the last argument is always "".
        analyticsManager.trackContentClick(eventName.orEmpty(), dataButton, isClickable, id, title, duration, typeOfElement, radioStation, "")
    }

    fun getTrackingService(): HomeAudioController {
        return trackingServiceLazy.value
    }

    /**
     * Stops the player observation, drops every row registration and cancels the ads jobs, if
     * started, so no callback reaches this view model after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        observePlay.stop()
        getPendingLoad().clear()
        observeSectionDetailAds.job?.cancel()
        observeSERSectionDetailAds.job?.cancel()
    }

    /**
     * The refresher that each tab audio is registered with; onCleared and tabContentSuccess clear
     * it.
     */
    fun getPendingLoad(): MyContentRefresher {
        return audioPlayerLazy.value
    }

    fun getProgramDetail(): SectionDetailState.ProgramDetail {
        return programDetailLazy.value
    }

    fun getProgramUpdate(): SectionDetailState.ProgramUpdate {
        return programUpdateLazy.value
    }

    /**
     * Marks the item whose title matches as playing and clears every other one, so at most the
     * matching rows keep a playing state. The last program is matched by audioTitle and only its
     * playing flag changes; tab audios are matched by audioName and also take the pause flag.
     * Loading is cleared on every row.
     */
    fun updatePlayState(itemToPlay: String, isPlaying: Boolean, isPause: Boolean) {
        getProgramUpdate().details.forEach { detail ->
            if (detail is DetailDomainEntity.LastProgramDomainEntity) {
                if (detail.audioTitle == itemToPlay) {
                    detail.isPlaying = isPlaying
                } else {
                    detail.isPlaying = false
                }
                detail.isLoading = false
            } else if (detail is DetailDomainEntity.TabsDomainEntity) {
                detail.listAudios.forEach { audio ->
                    if (audio.audioName == itemToPlay) {
                        audio.isPlaying = isPlaying
                        audio.isPause = isPause
                    } else {
                        audio.isPlaying = false
                        audio.isPause = false
                    }
                    audio.isLoading = false
                }
            }
        }
        // Posted whether or not any row matched.
        programUpdateLiveData.value = getProgramUpdate()
    }

    /**
     * Registers a row with the refresher; each callback reposts ProgramUpdate so the list redraws.
     */
    fun playAudio(arg: DetailDomainEntity.AudioDomainEntity) {
        getPendingLoad().observe(DetailDomainEntity.AudioDomainEntity.build(arg)) {
            programUpdateLiveData.value = getProgramUpdate()
        }
    }

    fun trackScreenView() {
        if (shouldTrackView) {
            // The event name comes from the class name through camelToSnake, with the program name
            // taken from ProgramDetail at call time.
            val screenName = ProgramDetailViewModel::class.camelToSnake()
            val programName = getProgramDetail().name
            analyticsManager.trackScreen(screenName, programName = programName)
        }
    }

    fun addFavourite() {
        // The update's id fills both of the first two fields; presenters and broadcastInfo come
        // from what detailSuccess stored.
        favouriteServiceLazy.value.save(
            FavouriteSectionEntity(
                getProgramUpdate().id,
                getProgramUpdate().id,
                "",
                getProgramDetail().name,
                getProgramDetail().broadcastInfo,
                getProgramDetail().normalizedName,
                "",
                getProgramDetail().presenters,
                ""
            )
        )
    }

    /** The states under the names the screen and its list listener read (same instances). */
    fun programDetail(): SectionDetailState.ProgramDetail = getProgramDetail()

    /**
     * The JVM getter is renamed so it does not clash with the programDetail() function.
     */
    @get:JvmName("programDetailState")
    val programDetail: SectionDetailState.ProgramDetail get() = getProgramDetail()

    fun programUpdate(): SectionDetailState.ProgramUpdate = getProgramUpdate()

    /** The date/type filter of the lists and its page (ProgramUpdate holds them). */
    fun filterParams(): SectionDetailState.ProgramUpdate = getProgramUpdate()

    /** The section-follow use case (push topics of the section). */
    val addFavouriteSection: SubscribeSectionPushNotifications
        get() = favouriteServiceLazy.value

    /**
     * Resolved from Koin on the first download or removal.
     */
    private val downloadsLazy = lazy(LazyThreadSafetyMode.NONE) { KoinJavaComponent.get<PlaybackViewModel>(PlaybackViewModel::class.java) }

    /** Downloads a menu's audio to the device. */
    fun downloadAudio(audio: AudioEntity) {
        val downloads = downloadsLazy.value
        // saveAudio runs on Dispatchers.IO inside the resolved PlaybackViewModel's launch, not in
        // this view model's scope.
        downloads.launch(Dispatchers.IO) { downloads.saveAudio(audio) }
    }

    /** Removes a menu's downloaded audio from the device. */
    fun deleteDownload(audio: AudioEntity) {
        val downloads = downloadsLazy.value
        downloads.launch(Dispatchers.IO) { downloads.deleteAudio(audio) }
    }

    /** The last programme's download: its row's download button starts it (DispatchLambda2 kind 17). */
    val audioPlayer = LastProgramDownload(::downloadAudio)

    /** An episode row's download icon (DispatchingCallback2 kind 22): the same download. */
    val audioPlayerUseCase get() = audioPlayer

    /** The menu's removal of a downloaded audio. */
    val deleteDownloadUseCase = ProgramDetailAction(::deleteDownload)

    /** The last programme's download cancel (app/functions CallbackDispatcher kind 17). */
    val audioUseCase = lazy(LazyThreadSafetyMode.NONE) { ProgramDetailAction(::deleteDownload) }

    /** A filtered or next-page request failed. */
    fun errorFilter(error: ErrorEntity) {
        failure(error)
    }

    /**
     * A filtered list (the filter sheet's period, page 1): it replaces the audios or the videos of
     * the tabs, whichever its first element is, with the filter's date label.
     */
    fun successFilter(data: List<DetailDomainEntity>) {
        putTabItems(data, append = false)
    }

    /** The next page of the current filter: appended to the audios or the videos of the tabs. */
    fun successMoreItems(data: List<DetailDomainEntity>) {
        putTabItems(data, append = true)
    }

    /**
     * An empty list returns early without posting. The first element's type decides whether audios
     * or videos of each tab are replaced or appended, and only elements of that type are kept. For
     * example, appending 10 audios to 30 gives 40. No ads are inserted here.
     */
    private fun putTabItems(data: List<DetailDomainEntity>, append: Boolean) {
        val first = data.firstOrNull() ?: return
        for (detail in getProgramUpdate().details) {
            if (detail !is DetailDomainEntity.TabsDomainEntity) continue
            if (first is DetailDomainEntity.AudioDomainEntity) {
                val audios = data.filterIsInstance<DetailDomainEntity.AudioDomainEntity>()
                // Earlier registrations are not cleared here, so after appending, audios from
                // every page are registered.
                audios.forEach { playAudio(it) }
                detail.listAudios = if (append) detail.listAudios + audios else audios
                detail.textDateAudio = getProgramUpdate().textDate
                getProgramUpdate().audios = detail.listAudios
                getProgramDetail().audios = detail.listAudios
            } else if (first is DetailDomainEntity.VideoDomainEntity) {
                val videos = data.filterIsInstance<DetailDomainEntity.VideoDomainEntity>()
                detail.listVideos = if (append) detail.listVideos + videos else videos
                detail.textDateVideo = getProgramUpdate().textDate
                getProgramUpdate().videos = detail.listVideos
                getProgramDetail().videos = detail.listVideos
            }
        }
        // Filter and paging replies post ProgramUpdate, while the first tab load posts
        // ProgramDetail.
        programUpdateLiveData.value = getProgramUpdate()
    }

    /** What the section list's audio rows play with (DetailAdapter.playAudio). */
    val eventMapper: EventMapper
        get() = transformPodcastData
    /**
     * Exposes the constructor's playPlayer typed as PlaybackQueue.
     */
    val playbackQueue: PlaybackQueue
        get() = playPlayer
    val programTitle: String
        get() = getProgramDetail().name
    val programImage: String
        get() = getProgramDetail().image

    /** The list state the rows read (its audios are the audio tab). */
    fun currentState(): SectionDetailState.ProgramUpdate = getProgramUpdate()

    /**
     * trackEvent and trackClick both forward their arguments unchanged to trackButtonClick.
     */
    fun trackEvent(eventName: String?, dataButton: String, isClickable: Boolean) {
        trackButtonClick(eventName, dataButton, isClickable)
    }

    fun trackClick(eventName: String?, dataButton: String, isClickable: Boolean) {
        trackButtonClick(eventName, dataButton, isClickable)
    }
}

/** The screen's transitions under the name the view model gives them. */
typealias SectionDetailEvent = SectionDetailState2
