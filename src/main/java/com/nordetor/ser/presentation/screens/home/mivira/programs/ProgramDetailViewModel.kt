/*
 * Drives a programme's detail screen, which lists the programme's description, presenters, ads and
 * tabbed audio and video lists. Construction requests the detail by id, and detailSuccess fills
 * the detail state, the update state and listItems, then asks an ads source for ads keyed by
 * station and programme names. onAdsLoaded takes an ad list, builds the combined ad keyword
 * string, inserts the first ad and requests each tab's content. Each tab result goes through
 * successList into attachTabContent, which mixes the remaining ads in and publishes detailData.
 * Play, pause, download and favourite actions change the same row objects in place and republish
 * updateData so the list redraws.
 */
package com.nordetor.ser.presentation.screens.home.mivira.programs

import androidx.lifecycle.MutableLiveData
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import ads.ContentStore
import ads.ObserveProgramDetailAdsUseCase
import analytics.AnalyticsManager
import app.audio.HomeAudioController
import app.presentation.register.BaseViewModel
import callbacks.AdsCallback
import callbacks.CrossPodcastCallback
import app.callbacks2.DispatchingCallback2
import app.callbacks2.ScreenActionHandler
import config.ConfigHolder
import crosspodcast.CrossPodcastErrorCallback
import extensions.screenName
import app.favorites.FavoritesRepository
import handlers.ResultHandler
import library.ProgramSaver
import library.save
import app.push.unsubscribe.SplashViewModel
import app.push.unsubscribe.SubscribeProgramPushNotifications
import app.push.unsubscribe.UnsubscribeSectionViewModel
import app.player.PlaybackPauser
import app.player.PlaybackQueue
import app.player.StatePlayerViewModel
import podcast.domain.GetCrossPodcastUseCase
import programads.ProgramAdsCallback
import programads.ProgramAdsResultCallback
import domain.programdetail.GetProgramDetail
import serads.SerAdsCallback
import states.DetailStateFactory
import live.flow.EventMapper
import updates.UpdateStateFactory
import usecases.AudioPlaybackUseCase
import usecases.FavoriteUseCase
import usecases.load
import domain.MyContentRefresher
import onboarding.OnboardingViewModel
import onboarding.WelcomeViewModel
import org.koin.java.KoinJavaComponent
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.common.entities.FavouriteSectionEntity
import app.push.unsubscribe.SubscribeSectionPushNotifications
import playback.PlaybackViewModel
import events.EventChannel
import player.video.VideoPlayerViewEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * id keys the first detail request and the tab requests until detailSuccess replaces it.
 * programNameNormalized is only passed to that first request. analyticsManager goes to the base
 * class and to the tracking methods.
 */
class ProgramDetailViewModel(
    private val id: String,
    programNameNormalized:String,
    private val analyticsManager: AnalyticsManager,
    private val pausePlayer: PlaybackPauser,
    private val getProgramDetail: GetProgramDetail,
    private val observePlay : StatePlayerViewModel,
    private val playPlayer: PlaybackQueue,
    private val observeProgramDetailAds : ObserveProgramDetailAdsUseCase,
    private val observeSERProgramDetailAds : ContentStore,
    private val transformPodcastData : EventMapper,
    private val getCrossPodcast : GetCrossPodcastUseCase
): BaseViewModel<ProgramDetailState,ProgramDetailTransition>(analyticsManager) {
    /**
     * Set by detailSuccess from the DescriptionProgramDomainEntity. The ad keyword code and the ad
     * request at the end of detailSuccess read it with !!, so the detail response is expected to
     * contain that entity before them.
     */
    var descriptionProgram : DetailDomainEntity.DescriptionProgramDomainEntity? = null

     /**
      * Written by onFavouriteIds with whether programId is among the stored favourites, so it
      * matches the last IsFavorite posted from there.
      */
     var pendingUpdate: Boolean = false
        set(value) {
            field = value
        }

    /**
     * Posted at the end of every attachTabContent call with the detail state object.
     */
    val detailData = MutableLiveData<ProgramDetailState.ProgramDetail>()
    /**
     * Reposted after playing-state changes, refresher callbacks and download progress, so the rows
     * redraw with their changed flags.
     */
    val updateData = MutableLiveData<ProgramDetailState.ProgramUpdate>()
    /**
     * Holds the second ad of the last onAdsLoaded call, with its pbskey set to the combined
     * keywords.
     */
    private val stickyData = MutableLiveData<ProgramDetailState.Sticky>()
    /**
     * Follow-button state, posted by onFavouriteIds and removeFavoriteProgram.
     */
    private val isFavoriteData = MutableLiveData<ProgramDetailState.IsFavorite>()
    val serStateData = MutableLiveData<SERStateEntity>()
    /**
     * Also exposed as programDetailState.
     */
    val isGeobloquedData = MutableLiveData<ProgramDetailState.IsGeobloqued>()
    /**
     * Both values are copied onto each LastProgramDomainEntity when detailSuccess runs, so rows
     * get "" unless these were set before the detail arrived.
     */
    var idCrossPodcast:String = ""
    var m2Account:String = ""
    /**
     * Built by detailSuccess and assigned as the items of both states. onAdsLoaded later inserts
     * the first ad into it at that ad's position.
     */
    val listItems =ArrayList<DetailDomainEntity>()

    /**
     * Like the other lazies below, this is resolved from Koin on first access.
     * LazyThreadSafetyMode.NONE does no locking, so first access is expected from one thread.
     */
    private val programDetailLazy: SubscribeProgramPushNotifications by lazy(LazyThreadSafetyMode.NONE) {
        KoinJavaComponent.get<SubscribeProgramPushNotifications>(SubscribeProgramPushNotifications::class.java)
    }
    private val programSaverLazy: ProgramSaver by lazy(LazyThreadSafetyMode.NONE) {
        KoinJavaComponent.get<ProgramSaver>(ProgramSaver::class.java)
    }
    private val unsubscribeSectionLazy: UnsubscribeSectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        KoinJavaComponent.get<UnsubscribeSectionViewModel>(UnsubscribeSectionViewModel::class.java)
    }
    private val splashLazy: SplashViewModel by lazy(LazyThreadSafetyMode.NONE) {
        KoinJavaComponent.get<SplashViewModel>(SplashViewModel::class.java)
    }
    /**
     * Also returned by sessionManager and getSectionMapper.
     */
    private val mapperLazy: HomeAudioController by lazy(LazyThreadSafetyMode.NONE) {
        KoinJavaComponent.get<HomeAudioController>(HomeAudioController::class.java)
    }
    /** The messages and download dialogs of the last-programme row (download progress). */
    val sessionManager: HomeAudioController get() = mapperLazy

    /**
     * Favourite-programme store: its ids are loaded in init, and removeFavoriteProgram removes
     * from it.
     */
    val uiStateLazy: FavoritesRepository by lazy(LazyThreadSafetyMode.NONE) {
        KoinJavaComponent.get<FavoritesRepository>(FavoritesRepository::class.java)
    }
    private val onboardingLazy: OnboardingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        KoinJavaComponent.get<OnboardingViewModel>(OnboardingViewModel::class.java)
    }
    private val audioPlaybackLazy: AudioPlaybackUseCase by lazy(LazyThreadSafetyMode.NONE) {
        KoinJavaComponent.get<AudioPlaybackUseCase>(AudioPlaybackUseCase::class.java)
    }
    private val welcomeLazy: WelcomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        KoinJavaComponent.get<WelcomeViewModel>(WelcomeViewModel::class.java)
    }
    /**
     * This one and adsUseCaseLazy both resolve MyContentRefresher. This one gets the tab audios
     * through getPlayerUseCase; adsUseCaseLazy gets the last-programme rows. onCleared clears
     * both.
     */
    private val playerUseCaseLazy: MyContentRefresher by lazy(LazyThreadSafetyMode.NONE) {
        KoinJavaComponent.get<MyContentRefresher>(MyContentRefresher::class.java)
    }
    private val adsUseCaseLazy: MyContentRefresher by lazy(LazyThreadSafetyMode.NONE) {
        KoinJavaComponent.get<MyContentRefresher>(MyContentRefresher::class.java)
    }
    /**
     * Loaded once in init; nothing else here touches it.
     */
    private val favoriteUseCaseLazy: FavoriteUseCase by lazy(LazyThreadSafetyMode.NONE) {
        KoinJavaComponent.get<FavoriteUseCase>(FavoriteUseCase::class.java)
    }
    /**
     * Exposed wrapped in a Lazy through sessionLazy.
     */
    private val configHolderLazy: ConfigHolder by lazy(LazyThreadSafetyMode.NONE) {
        KoinJavaComponent.get<ConfigHolder>(ConfigHolder::class.java)
    }

    /**
     * Built once, on the first getDetailState call, from the factory given this view model.
     * getDetailState casts the value to ProgramDetail.
     */
    private val detailState = lazy(DetailStateFactory(this, 4))
    /**
     * Built the same way on the first getUpdateState call and cast to ProgramUpdate there.
     */
    private val updateState = lazy(UpdateStateFactory(this, 7))

    /**
     * Lets trackScreenView send one screen view for the life of this view model.
     */
    private var firstScreenPending = true

    init {
        // Registers seven LiveData with the base class in a fixed order. Those at indices 1 and 2
        // are new objects that no member here keeps.
        observables.add(detailData)
        observables.add(MutableLiveData<Any>())
        observables.add(MutableLiveData<Any>())
        observables.add(updateData)
        observables.add(stickyData)
        observables.add(isFavoriteData)
        observables.add(isGeobloquedData)
        // Starts the favourites load and the player-state observation before the detail request.
        // onCleared stops the observation.
        favoriteUseCaseLazy.load()
        observePlay.observe(DispatchingCallback2(this, 21), null)

        // The id goes onto the update state before the request, so tab requests and programId have
        // a value before detailSuccess replaces it with the description's id.
        getUpdateState().id=id
        // Errors go to failure, which posts them. Results go to detailSuccess.
        getProgramDetail.invoke(id,programNameNormalized,::failure,::detailSuccess)
        // The stored favourite ids come back through the handler, which reaches onFavouriteIds.
        uiStateLazy.loadIds(ScreenActionHandler(this, 13))
    }

    /**
     * Expects detailSuccess to have run: it reads descriptionProgram, the keywords and the tabs
     * entry among the update items. The ad list replaces the detail state's ads even when empty.
     * An empty list skips the keyword step and the ad insertion, but the tab content requests
     * still go out.
     */
    fun onAdsLoaded(list: List<AdvertismentEntity>){
        var adsArray=list

        getDetailState().ads = adsArray
        // Example: station name "ser", programme name "hoy" and keywords "news" give
        // "ser,hoy,news" for any station id but "001000". For "001000" the station name is left
        // out and they give "hoy,news". Empty names are skipped, and when both are empty the
        // keywords stand alone.
        var emisoraOPrograma =""
        if (!getDetailState().ads.isEmpty()){
            // Ad key: station and program normalized names followed by the interests
            if(descriptionProgram?.radioStationId == "001000") {

                if(descriptionProgram!!.normalizedName.isNotEmpty()){
                    emisoraOPrograma ="${descriptionProgram!!.normalizedName}"
                    if (getDetailState().keywords.isNotEmpty()){

                        emisoraOPrograma = emisoraOPrograma + "," + getDetailState().keywords
                    }
                }else{

                    if (getDetailState().keywords.isNotEmpty()){
                        emisoraOPrograma = "${getDetailState().keywords}"
                    }
                }

            }else{

                if(descriptionProgram!!.radioStationNormalizedName.isNotEmpty()){
                    emisoraOPrograma ="${descriptionProgram!!.radioStationNormalizedName}"
                    if(descriptionProgram!!.normalizedName.isNotEmpty()){
                        emisoraOPrograma = emisoraOPrograma + "," + descriptionProgram!!.normalizedName
                        if (getDetailState().keywords.isNotEmpty()){
                            emisoraOPrograma = emisoraOPrograma + "," + getDetailState().keywords
                        }
                    }else{

                        if (getDetailState().keywords.isNotEmpty()){
                            emisoraOPrograma = emisoraOPrograma + "," + getDetailState().keywords
                        }
                    }

                }else{

                    if(descriptionProgram!!.normalizedName.isNotEmpty()){
                        emisoraOPrograma ="${descriptionProgram!!.normalizedName}"
                        if (getDetailState().keywords.isNotEmpty()){

                            emisoraOPrograma = emisoraOPrograma + "," + getDetailState().keywords
                        }
                    }else{

                        if (getDetailState().keywords.isNotEmpty()){
                            emisoraOPrograma = "${getDetailState().keywords}"
                        }
                    }

                }
            }


            // Keywords now hold the combined string. The tab ads, the sticky ad and the video
            // player entry read this combined value from here on.
            getDetailState().keywords=emisoraOPrograma
            // ArrayList.add(index, …) needs the first ad's position to be between 0 and the list
            // size, or it throws IndexOutOfBoundsException. The inserted row is a copy of the
            // first ad carrying the combined keywords.
            listItems.add(
                adsArray[0].position,
                DetailDomainEntity.AdvertisementDomainEntity(
                    AdvertismentEntity(
                        android = getDetailState().ads[0].android,
                        ios = getDetailState().ads[0].ios,
                        position = getDetailState().ads[0].position,
                        type = getDetailState().ads[0].type,
                        pbskey = getDetailState().keywords
                    )
                )
            )

             // The stored first ad gets the same key. attachTabContent sets every ad's pbskey to
             // the keywords again anyway.
             getDetailState().ads[0].pbskey=getDetailState().keywords
        }
        // first { } throws NoSuchElementException when there is no tabs entry
        if ((getUpdateState().items.first { it is DetailDomainEntity.TabsDomainEntity } as DetailDomainEntity.TabsDomainEntity).havePodcast) {
            // Each flag of the tabs entry enables one request with its own content type and
            // numeric arguments. The lastPodcast request passes "" where the others pass the id.
            // Every result reaches attachTabContent through successList, and every error is posted
            // through errorFilter.
            getProgramDetail.loadContent("","","","lastPodcast",1,40,::errorFilter,::successList)
        }
        if ((getUpdateState().items.first { it is DetailDomainEntity.TabsDomainEntity } as DetailDomainEntity.TabsDomainEntity).hourMin != 0) {
            getProgramDetail.loadContent(getUpdateState().id,"","","completeHours",1,20,::errorFilter,::successList)
        }
        if ((getUpdateState().items.first { it is DetailDomainEntity.TabsDomainEntity } as DetailDomainEntity.TabsDomainEntity).haveSection) {
            getProgramDetail.loadContent(getUpdateState().id,"","","podcast",1,100,::errorFilter,::successList)
        }

        // The videos request goes out on every call, whatever the tab flags say.
        getProgramDetail.loadContent(getUpdateState().id,"","","videos",1,40,::errorFilter,::successList)
        // The sticky ad is the second ad, when there is one. It gets the combined keywords built
        // above.
        adsArray.getOrNull(1)?.let { sticky ->
            stickyData.value = ProgramDetailState.Sticky(sticky.apply {
                pbskey =getDetailState().keywords
            })
        }
    }
    /**
     * Runs once per tab response, and again for date-filter results. For each tabs entry in the
     * update items, a non-empty list is sorted by the type of its first element, interleaved with
     * the ads after the first, and stored on the tab and on both states. An empty list changes
     * nothing, but detailData is still posted.
     */
    fun attachTabContent(list: List<DetailDomainEntity>) {


        for (value in getUpdateState().items){
            if(value is DetailDomainEntity.TabsDomainEntity){
                if(list.isNotEmpty()){
                    val finalItem = arrayListOf<AdvertismentEntity>()
                    var sd = 0
                    // Every ad, the first included, gets its pbskey reset to the current keywords
                    // before the tab ads are built.
                    getDetailState().ads.forEach{ item ->
                        item.pbskey= getDetailState().keywords
                        // The first ad goes to the detail list, the rest into the tab lists
                        if(sd!=0){
                            finalItem.add(item)
                        }
                        sd++
                    }

                    // The branch is picked by the first element only. The podcast and video
                    // branches cast every element to that type, so a mixed list would throw
                    // ClassCastException.
                    when (list[0]) {
                        is DetailDomainEntity.CompleteHoursDomainEntity -> {
                            val listAudiosLocal = arrayListOf<DetailDomainEntity.AudioDomainEntity>()
                            // The player list is cleared and refilled with the complete hours only
                            // while no last podcasts are stored. If last podcasts arrive first
                            // they stay queued. If complete hours arrive first, the later
                            // last-podcast response clears them and takes over.
                            if (getUpdateState().lastPodcasts.isEmpty()) {
                                getPlayerUseCase().clear()
                            }
                            (list[0] as DetailDomainEntity.CompleteHoursDomainEntity).listAudios.forEach { item ->


                                listAudiosLocal.add(item)
                                if (getUpdateState().lastPodcasts.isEmpty()) {
                                    playAudio(item)
                                }
                            }
                            finalItem.forEachIndexed{ count, item ->
                                val advertisement = DetailDomainEntity.AudioDomainEntity(
                                    "completeHours", "", "", "", "", "", "0", "", null,
                                    favorite = false,
                                    playing = false,
                                    loading = false,
                                    typeAudio = "advertisement",
                                    adUnit = item.android,
                                    type = item.type,
                                    siz  = item.size,
                                    pbskey = item.pbskey
                                )
                                // Ad rows go in at their own position, measured against the list
                                // as earlier inserts have grown it. Example: 10 audios with ads at
                                // positions 3 and 15. The first ad goes in at index 3, making 11
                                // rows. 15 is past 11, and only the ad with count 0 may be
                                // appended, so the second is dropped. Ads with an empty android
                                // unit are never placed.
                                if (item.position <= listAudiosLocal.size) {
                                    if (advertisement.adUnit != "") {
                                        listAudiosLocal.add(item.position, advertisement)
                                    }
                                } else if (advertisement.adUnit != "" && count == 0) {
                                    listAudiosLocal.add(advertisement)
                                }
                            }
                            (value as DetailDomainEntity.TabsDomainEntity).listCompleteHours =listAudiosLocal
                            // The same list object is stored on the tab and on both states, and
                            // the tab also takes the update state's date text.
                            getUpdateState().completeHours= value.listCompleteHours
                            getDetailState().completeHours= value.listCompleteHours
                            value.textDateCompleHours= getUpdateState().textDate
                        }
                        is DetailDomainEntity.LastPodcastDomainEntity ->{
                            val listAudiosLocal = arrayListOf<DetailDomainEntity.AudioDomainEntity>()
                            // Unlike complete hours, last podcasts always clear the player list
                            // and refill it with their own audios.
                            getPlayerUseCase().clear()
                            (list[0] as DetailDomainEntity.LastPodcastDomainEntity).listAudios
                                .forEach { item ->
                                listAudiosLocal.add(item)
                                playAudio(item)
                            }
                            finalItem.forEachIndexed{ count, item ->
                                val advertisement = DetailDomainEntity.AudioDomainEntity(
                                    "lastPodcast", "", "", "", "", "", "0", "", null,
                                    favorite = false,
                                    playing = false,
                                    loading = false,
                                    typeAudio = "advertisement",
                                    adUnit = item.android,
                                    type = item.type,
                                    siz  = item.size,
                                    pbskey = item.pbskey
                                )
                                // Ads are placed by the same position rule as in the
                                // complete-hours branch.
                                if (item.position <= listAudiosLocal.size) {
                                    if (advertisement.adUnit != "") {
                                        listAudiosLocal.add(item.position, advertisement)
                                    }
                                } else if (advertisement.adUnit != "" && count == 0) {
                                    listAudiosLocal.add(advertisement)
                                }
                            }
                            (value as DetailDomainEntity.TabsDomainEntity).listLastPodcast= listAudiosLocal
                            getUpdateState().lastPodcasts = value.listLastPodcast
                            getDetailState().lastPodcasts = value.listLastPodcast
                        }
                        is DetailDomainEntity.PodcastDomainEntity ->{
                            // Every element of the list is cast to PodcastDomainEntity, and ad
                            // rows are built as podcast entities so they fit the section list's
                            // type.
                            val listAudiosLocal = arrayListOf<DetailDomainEntity.PodcastDomainEntity>()

                            list.forEach { podcasts ->
                                listAudiosLocal.add(podcasts as DetailDomainEntity.PodcastDomainEntity)

                            }
                            finalItem.forEachIndexed{ count, item ->
                                val advertisement = DetailDomainEntity.PodcastDomainEntity(
                                    "", "", "", "",
                                    favorite = false,
                                    playing = false,
                                    loading = false,
                                    typeAudio = "advertisement",
                                    adUnit = item.android,
                                    type = item.type,
                                    size = item.size,
                                    pbskey = item.pbskey
                                )
                                // Ads are placed by the same position rule as in the
                                // complete-hours branch.
                                if (item.position <= listAudiosLocal.size) {
                                    if (advertisement.adUnit != "") {
                                        listAudiosLocal.add(item.position, advertisement)
                                    }
                                } else if (advertisement.adUnit != "" && count == 0) {
                                    listAudiosLocal.add(advertisement)
                                }
                            }
                            (value as DetailDomainEntity.TabsDomainEntity).listSection= listAudiosLocal
                            getUpdateState().sections = value.listSection
                            getDetailState().sections = value.listSection
                        }
                        is DetailDomainEntity.VideoDomainEntity ->{
                            // Every element is cast to VideoDomainEntity. Ad rows carry typeAudio
                            // "advertisement", which onItemClick uses to leave them out of the
                            // player list.
                            val listAudiosLocal = arrayListOf<DetailDomainEntity.VideoDomainEntity>()
                            list.forEach{ videos ->
                                listAudiosLocal.add(videos as DetailDomainEntity.VideoDomainEntity)

                            }
                            finalItem.forEachIndexed{ count, item ->
                                val advertisement = DetailDomainEntity.VideoDomainEntity(
                                    "", "", "", "", "", "", "0", "", "", "",
                                    typeAudio = "advertisement",
                                    adUnit = item.android,
                                    type = item.type,
                                    siz  = item.size,
                                    pbskey = item.pbskey
                                )
                                // Ads are placed by the same position rule as in the
                                // complete-hours branch.
                                if (item.position <= listAudiosLocal.size) {
                                    if (advertisement.adUnit != "") {
                                        listAudiosLocal.add(item.position, advertisement)
                                    }
                                } else if (advertisement.adUnit != "" && count == 0) {
                                    listAudiosLocal.add(advertisement)
                                }
                            }

                            (value as DetailDomainEntity.TabsDomainEntity).listVideos= listAudiosLocal
                            getUpdateState().videos= value.listVideos
                            getDetailState().videos = value.listVideos
                            value.textDateVideo = getUpdateState().textDate
                        }
                        else -> Unit
                    }
                }

            }
        }
        // Posted even when no tabs entry exists or the list was empty.
        detailData.value = getDetailState()
    }

    /**
     * Returns the same HomeAudioController instance as sessionManager.
     */
    fun getSectionMapper() = mapperLazy

    /**
     * Returns false to the base class. This class sends its screen view itself through
     * trackScreenView.
     */
    override fun shouldTrackScreen() = false
    /**
     * The category comes from this class's screenName() extension. The programme name is "" until
     * the description has arrived.
     */
    fun trackButtonClick(
        name: String?,
        dataButton: String,
        favorite: Boolean
    ) {
        val serCategoryName = ProgramDetailViewModel::class.screenName()
        analyticsManager.trackButtonClick(
            name,
            dataButton,
            favorite,
            serCategoryName,
            descriptionProgram?.name ?: ""
        )
    }



    /**
     * The call passes a fixed text argument before the programme name. The programme name is ""
     * until the description has arrived.
     */
    fun trackElementClick(
        name: String?,
        dataButton: String,
        id: String,
        title: String,
        favorite: Boolean,
        duration: String,
        typeOfElement: String,
        position: String?
    ) {

        analyticsManager.trackElementClick(
            name,
            dataButton,
            favorite,
            id,
            title,
            duration,
            typeOfElement,
            "no tenemos esa información",
            descriptionProgram?.name ?: ""
        )
    }

    /**
     * Stops the player observation, cancels both ad observations when their jobs exist, and
     * empties both content refreshers.
     */
    override fun onCleared() {
        super.onCleared()
        observePlay.stop()
        observeProgramDetailAds.job?.cancel()
        getPlayerUseCase().clear()
        adsUseCaseLazy.clear()
        observeSERProgramDetailAds.job?.cancel()
    }

    /**
     * This is the refresher that holds the tab audios, not the one that holds the last-programme
     * rows.
     */
    fun getPlayerUseCase() = playerUseCaseLazy

    fun getDetailState() = detailState.value as ProgramDetailState.ProgramDetail

    fun getUpdateState() = updateState.value as ProgramDetailState.ProgramUpdate

    /**
     * Rows matching itemToPlay get the given flags: last-programme rows match on audioTitle, tab
     * audios on audioName. Every other row is set to not playing, and tab audios also to not
     * paused. Loading is cleared on all rows. Example: itemToPlay "A", playing true, pause false
     * leaves only A playing. updateData is posted once at the end.
     */
    fun updatePlayingState(itemToPlay: String, playing:Boolean,pause:Boolean){
        getUpdateState().items.forEach{ item ->
            when(item){
                is DetailDomainEntity.LastProgramDomainEntity ->{
                    when {
                        item.audioTitle==itemToPlay ->{
                            item.playing = playing
                        }
                        else ->{
                            item.playing = false
                        }
                    }
                    item.loading =false


                }
                is DetailDomainEntity.TabsDomainEntity ->{
                    item.listLastPodcast.forEach { items ->
                        when{items.audioName==itemToPlay ->{
                            items.playing  = playing
                            items.pause = pause

                        }else -> {
                            items. playing  =false
                            items.pause = false
                        }
                    }
                        items.loading = false
                    }
                    item.listCompleteHours.forEach { items ->
                        when{items.audioName==itemToPlay ->{
                            items.playing  = playing
                            items.pause = pause

                        }else -> {
                            items. playing  =false
                            items.pause = false
                        }
                    }
                        items.loading = false
                    }

                }
                else -> Unit
            }

        }
        updateData.value = getUpdateState()
    }

    /**
     * Builds a player entity from the row and hands it to the tab refresher. The refresher's
     * callback reposts the update state.
     */
    fun playAudio(item: DetailDomainEntity.AudioDomainEntity) {
        getPlayerUseCase().refresh(DetailDomainEntity.AudioDomainEntity.build(item)) { updateData.value = getUpdateState() }
    }

    /**
     * Only the first call sends anything. An empty name falls back to the description's name,
     * which is "" if the description has not arrived. detailSuccess calls this with the
     * description's name.
     */
    fun trackScreenView(nameScreen:String) {
        if (firstScreenPending){
            if (nameScreen.isEmpty()){
                val serCategoryName = ProgramDetailViewModel::class.screenName()
                analyticsManager.trackScreen(
                    serCategoryName,
                    program = descriptionProgram?.name ?: ""
                )
            }else{
                val serCategoryName = ProgramDetailViewModel::class.screenName()
                analyticsManager.trackScreen(
                    serCategoryName,
                    program = nameScreen
                )
            }
            firstScreenPending = false
        }



    }
     /**
      * Maps the action and its outcome to a message. follow_program with true gives
      * alerts_activated, and with false alerts_deactivated. Any other id gives favourite_added or
      * favourite_removed. The message is sent as an ErrorMessageTransition.
      */
     fun showMessage(id: Int, status: Boolean) {

         val myresult = if (status) {
             if (id == R.string.follow_program) R.string.alerts_activated else R.string.favourite_added
         } else {
             if (id == R.string.follow_program) R.string.alerts_deactivated else R.string.favourite_removed
         }
         transitions.value = ProgramDetailTransition.ErrorMessageTransition( myresult)

     }

    /**
     * The id fields come from the update state; the rest come from the detail state. Fields the
     * screen lacks are "" or empty, and the type is the literal "program".
     */
    fun saveProgram() {
        val item = ProgramEntity(
            getUpdateState().id,
            getUpdateState().id,
            "",
            getDetailState().name,
            getDetailState().subtitle,
            getDetailState().normalizedName,
            getDetailState().presenters,
            getDetailState().image,
            "program",
            "",
            "",
            getDetailState().podcastId,
            "",
            emptyList()
        )
        programSaverLazy.save(item)

    }

    /**
     * The detail request's error path: the error is posted through the base class.
     */
    private fun failure(entity: ErrorEntity) {
        postError(entity)
    }

    /**
     * Each entity is handled by its type. The loop ends with listItems set on both states and both
     * filters cleared. Then an ad request is made whose keys depend on the station id; this step
     * reads descriptionProgram with !!.
     */
    private fun detailSuccess(list: List<DetailDomainEntity>) {
        list.forEach {
            when (it) {
                is DetailDomainEntity.DescriptionProgramDomainEntity -> {
                    // From here on, the id used by tab requests, saving and the follow state is
                    // the one in the description.
                    getUpdateState().id = it.id
                    descriptionProgram=it
                    getDetailState().keywords =it.interests
                    // The name is passed directly, since this runs before name is stored on the
                    // detail state.
                    trackScreenView(it.name)
                    getDetailState().subtitle = "No tenemos esta información"
                    getDetailState().normalizedName = it.normalizedName
                    getDetailState().radioStationId = it.radioStationId
                    getDetailState().image = it.image
                    getDetailState().name = it.name
                    getDetailState().shortDescription = it.shorDescription
                    getDetailState().description = it.description
                    getDetailState().podcastId = it.podcastId
                    getDetailState().whatsApp = it.whatsApp
                    getDetailState().email = it.eMail
                    // The cross-podcast lookup runs only for a non-empty podcastId, with its error
                    // and result handlers bound to this view model.
                    if (getDetailState().podcastId.isNotEmpty()){
                        getCrossPodcast.load(
                            getDetailState().podcastId,
                            CrossPodcastErrorCallback(this, 15),
                            ResultHandler(5, this, CrossPodcastCallback(this, 16))
                        )
                    }



                }
                is DetailDomainEntity.AdvertisementDomainEntity ->{
                    // Adds a row only when the detail state already holds ads whose first android
                    // unit is non-empty. The response's own ad entity is not added. The keywords
                    // are combined by the same rules as in onAdsLoaded. Here the ad row is
                    // appended at the end, not inserted at its position.
                    if(!getDetailState().ads.isEmpty()){
                        if(getDetailState().ads[0].android!=""){

                            var emisoraOPrograma =""
                            if(descriptionProgram?.radioStationId == "001000") {

                                if(descriptionProgram!!.normalizedName.isNotEmpty()){
                                    emisoraOPrograma ="${descriptionProgram!!.normalizedName}"
                                    if (getDetailState().keywords.isNotEmpty()){

                                        emisoraOPrograma = emisoraOPrograma + "," + getDetailState().keywords
                                    }
                                }else{

                                    if (getDetailState().keywords.isNotEmpty()){
                                        emisoraOPrograma = "${getDetailState().keywords}"
                                    }
                                }

                            }else{

                                if(descriptionProgram!!.radioStationNormalizedName.isNotEmpty()){
                                    emisoraOPrograma ="${descriptionProgram!!.radioStationNormalizedName}"
                                    if(descriptionProgram!!.normalizedName.isNotEmpty()){
                                        emisoraOPrograma = emisoraOPrograma + "," + descriptionProgram!!.normalizedName
                                        if (getDetailState().keywords.isNotEmpty()){
                                            emisoraOPrograma = emisoraOPrograma + "," + getDetailState().keywords
                                        }
                                    }else{

                                        if (getDetailState().keywords.isNotEmpty()){
                                            emisoraOPrograma = emisoraOPrograma + "," + getDetailState().keywords
                                        }
                                    }

                                }else{

                                    if(descriptionProgram!!.normalizedName.isNotEmpty()){
                                        emisoraOPrograma ="${descriptionProgram!!.normalizedName}"
                                        if (getDetailState().keywords.isNotEmpty()){

                                            emisoraOPrograma = emisoraOPrograma + "," + getDetailState().keywords
                                        }
                                    }else{

                                        if (getDetailState().keywords.isNotEmpty()){
                                            emisoraOPrograma = "${getDetailState().keywords}"
                                        }
                                    }

                                }
                            }


                            getDetailState().keywords=emisoraOPrograma
                            listItems.add(
                                DetailDomainEntity.AdvertisementDomainEntity(
                                    AdvertismentEntity(
                                        android = getDetailState().ads[0].android,
                                        ios = getDetailState().ads[0].ios,
                                        position = getDetailState().ads[0].position,
                                        type = getDetailState().ads[0].type,
                                        pbskey = getDetailState().keywords
                                    )
                                )
                            )

                        }
                    }}
                is DetailDomainEntity.InterestsDomainEntity -> {
                    getDetailState().interests = it.interests
                }
                is DetailDomainEntity.PresenterDomainEntity -> {
                    var presenter = ""
                    // Presenters are joined with ", ", so ["A", "B"] gives "A, B".
                    it.listPresenters.forEach { item -> presenter += if (presenter.isEmpty()) item else ", " + item }
                    getDetailState().presenters = presenter
                }
                is DetailDomainEntity.LastProgramDomainEntity -> {
                    // The cross-podcast values current at this moment are copied. Later changes to
                    // the fields do not reach rows already built.
                    it.idCrossPodcast=idCrossPodcast
                    it.m2account=m2Account
                    // The last-programme row goes to the second refresher, whose callback reposts
                    // the update state, and then into the list.
                    adsUseCaseLazy.refresh(
                        DetailDomainEntity.LastProgramDomainEntity.build(it)) { updateData.value = getUpdateState() }
                        listItems.add(it)
                }
                else -> {
                    listItems.add(it)
                }
            }

        }
        // Both states get listItems; later changes to items go through the tab lists and the row
        // flags.
        getDetailState().items = listItems
        getUpdateState().items = listItems
        getUpdateState().stationFilter =""
        getUpdateState().programFilter =""
        // Example: for station id "001000" with programme "hoy" the key map is {"[PROGRAMA]":
        // "hoy"}, sent to the SER ads store. Otherwise, with station "ser", it is {"[EMISORA]":
        // "ser", "[PROGRAMA]": "hoy"}, sent to the program-detail ads use case. Each call gets its
        // own callback pair.
        if(descriptionProgram?.radioStationId == "001000"){
            val programaList=descriptionProgram!!.normalizedName
            val map = mutableMapOf("[PROGRAMA]" to programaList)
            observeSERProgramDetailAds.observe(map, AdsCallback(this, 12), SerAdsCallback(this, 9))
        }else{
            val emisoraList=descriptionProgram!!.radioStationNormalizedName
            val programaList=descriptionProgram!!.normalizedName
            val map = mutableMapOf("[EMISORA]" to emisoraList,
                "[PROGRAMA]" to programaList)
            observeProgramDetailAds.invoke(map, ProgramAdsCallback(this, 10), ProgramAdsResultCallback(this, 12))


        }


    }

    /**
     * The error path of every tab and filter request: it posts the error just as failure does.
     */
    fun errorFilter(entity: ErrorEntity) {

        postError(entity)

    }

    /**
     * The tab requests' success path; it hands the list to attachTabContent.
     */
    private fun successList(list: List<DetailDomainEntity>) {
        attachTabContent(list)
    }

    // ---- What the detail screen (ProgramDetailFragment) calls ----

    /** The screen's transition channel (BaseViewModel.events) under the names this screen uses. */
    val transitions get() = events
    /**
     * Returns the same events object as transitions.
     */
    val transition get() = events

    /** The screen's names for trackElementClick, showMessage, updatePlayingState and trackButtonClick. */
    fun typeClick(name: String?, dataButton: String, id: String, title: String, favorite: Boolean, duration: String, typeOfElement: String, position: String?) =
        trackElementClick(name, dataButton, id, title, favorite, duration, typeOfElement, position)

    /**
     * Forwards to showMessage.
     */
    fun itemInMyFavoritesBySection(id: Int, status: Boolean) = showMessage(id, status)

    /**
     * Forwards to updatePlayingState.
     */
    fun updatePlayButtonState(itemToPlay: String, playing: Boolean, pause: Boolean) = updatePlayingState(itemToPlay, playing, pause)

    /**
     * Forwards to trackButtonClick.
     */
    fun messageError(name: String?, dataButton: String, favorite: Boolean) = trackButtonClick(name, dataButton, favorite)

    /** The player's state, for the content list's play icons. */
    val playerState: MutableLiveData<SERStateEntity> get() = serStateData

    /** The geo-block state under the name the player's callback posts it by (DispatchingCallback2 kind 21). */
    val programDetailState get() = isGeobloquedData

    /** The last update posted with a pause/stop of the player (see ProgramDetailState.PauseStopping). */
    val updatePauseStopping = MutableLiveData<ProgramDetailState.ProgramUpdate>()

    /** The date filter's query: the tab contents of one type between two publication dates. */
    val findProgramByDateUseCase: GetProgramDetail get() = getProgramDetail

    /** The push prompt's yes after a follow of this programme: its push topics. */
    val addFavouriteProgramUseCase = ProgramDetailAction<ProgramEntity> { programDetailLazy(it) }

    /** A follow of a section of this programme: saved with its push topics. */
    val addFavouriteSectionUseCase = ProgramDetailAction<FavouriteSectionEntity> {
        // Resolved from Koin on each call instead of cached in a lazy like the other
        // collaborators.
        KoinJavaComponent.get<SubscribeSectionPushNotifications>(SubscribeSectionPushNotifications::class.java).save(it)
    }

    /** An unfollow of a section of this programme. */
    val removeFavouriteSectionUseCase = ProgramDetailAction<FavouriteSectionEntity> {
        // Hands the section to the unsubscribe component resolved from Koin on first use.
        unsubscribeSectionLazy.unsubscribeSection(it)
    }

    /**
     * Runs the download and delete work in its own coroutine scope through launch.
     */
    private val downloadsLazy: PlaybackViewModel by lazy(LazyThreadSafetyMode.NONE) {
        KoinJavaComponent.get<PlaybackViewModel>(PlaybackViewModel::class.java)
    }

    /** Removes a downloaded audio from the device. */
    val deleteDownloadUseCase = ProgramDetailAction<AudioEntity> { audio ->
        downloadsLazy.launch { downloadsLazy.deleteAudio(audio) }
    }

    /** Downloads an audio to the device; the progress callback hears the outcome on the main thread. */
    val downloadAudioUseCase = DownloadAudioAction { audio, onProgress ->
        downloadsLazy.launch {
            // The result is judged from the same audio object's localUrl after saveAudio returns:
            // non-empty counts as success.
            downloadsLazy.saveAudio(audio)
            val status = if (audio.localUrl.isNotEmpty()) {
                DownloadProgressEntity.DownloadStatus.SUCCESS
            } else {
                DownloadProgressEntity.DownloadStatus.FAIL_DOWNLOAD
            }
            // The callback runs on the main thread. Example: a non-empty localUrl gives progress
            // 100 with SUCCESS; an empty one gives 0 with FAIL_DOWNLOAD.
            withContext(Dispatchers.Main) { onProgress(DownloadProgressEntity(if (audio.localUrl.isNotEmpty()) 100 else 0, status)) }
        }
    }

    /** A tap on the date filter of the content list. */
    val filterEvent = EventChannel<Unit>()

    /** The title of the push dialog waiting for an answer ("" when none). */
    var pendingPushDialog: String = ""
        /**
         * Only resetPushDialog writes it here, and it sets it to "".
         */
        private set

    /** The data the date filter and the follow dialog read and write (the latest update state). */
    fun getProgramDetailData() = getUpdateState()

    /** The programme's description data (the detail state). */
    fun getProgramDetail() = getDetailState()

    /** Tap on a row of the content list: an audio plays, a video opens in the player. */
    fun onItemClick(item: DetailDomainEntity) {
        // A video opens in the player with the combined keywords as its ad key; every other row
        // type goes to onPlayClick.
        when (item) {
            is DetailDomainEntity.VideoDomainEntity -> {
                // The player gets the videos of the tab (without ad slots) and starts at the tapped one.
                val videos = getUpdateState().items.filterIsInstance<DetailDomainEntity.TabsDomainEntity>()
                    .flatMap { it.listVideos }.filter { it.typeAudio != "advertisement" }.ifEmpty { listOf(item) }
                // Example: tab videos [V1, ad, V2] with a tap on V2 give the list [V1, V2]
                // starting at index 1. If the tapped item is not in the list, indexOf gives -1 and
                // coerceAtLeast turns it into 0.
                val entry = VideoPlayerViewEntry(videos, videos.indexOf(item).coerceAtLeast(0), getDetailState().keywords)
                events.value = ProgramDetailTransition.OpenVideo(entry)
            }
            else -> onPlayClick(item)
        }
    }

    /** Play icon of a row: plays the audio, or pauses it when it is the one playing. */
    fun onPlayClick(item: DetailDomainEntity) {
        // An audio that is playing and not paused is paused. Otherwise it plays from its list and
        // its row goes to the tab refresher. A playing last-programme row is paused; one not
        // playing goes to the last-programme refresher only, with no playlist built.
        when (item) {
            is DetailDomainEntity.AudioDomainEntity ->
                if (item.isPlaying && !item.isPause) with(PlaybackPauser) { pausePlayer.pausePlayback() } else { playFrom(item); playAudio(item) }
            is DetailDomainEntity.LastProgramDomainEntity ->
                if (item.isPlaying) {
                    with(PlaybackPauser) { pausePlayer.pausePlayback() }
                } else {
                    adsUseCaseLazy.refresh(DetailDomainEntity.LastProgramDomainEntity.build(item)) { updateData.value = getUpdateState() }
                }
            else -> Unit
        }
    }

    /** Plays the list the audio stands in (last podcasts or complete hours) from it. */
    private fun playFrom(item: DetailDomainEntity.AudioDomainEntity) {
        // Uses the first of last podcasts and complete hours that holds an entry with the same
        // audioId, dropping entries whose type is "advertisement". When neither holds it, only the
        // tapped audio plays. Example: last podcasts [A, B, C] and a tap on B play [A, B, C] from
        // index 1.
        val audios = getUpdateState().let { listOf(it.lastPodcasts, it.completeHours) }
            .firstOrNull { list -> list.any { it.audioId == item.audioId } }?.filter { it.type != "advertisement" } ?: listOf(item)
        // The playlist is labelled with the programme's name and image from the detail state.
        playPlayer.play(transformPodcastData.toPlaylist(getDetailState().name, getDetailState().image, audios),
            audios.indexOfFirst { it.audioId == item.audioId })
    }

    /** The header's menu button: the programme's own contextual menu. */
    fun onProgramMenuClick() {
        // Sends the programme, built by programEntity from both states, to the screen for its
        // menu.
        events.value = ProgramDetailTransition.ProgramMenuTransition(programEntity())
    }

    /** The "participa" button: the WhatsApp and mail contacts of the programme. */
    fun onParticipateClick() {
        // Both contacts come from the description entity copied in detailSuccess.
        events.value = ProgramDetailTransition.Participate(getDetailState().whatsApp, getDetailState().email)
    }

    /** What the follow button (ClickDispatcher kind 10) reads: the login state and this programme's id. */
    val sessionLazy: Lazy<ConfigHolder> get() = lazyOf(configHolderLazy)
    /**
     * Before detailSuccess this is the constructor id; after, it is the description's id.
     */
    val programId: String get() = getUpdateState().id

    /** Whether the screen is showing (its onResume) or paused (its onPause). */
    var refreshing = false

    /** The stored favourite programmes changed (ScreenActionHandler kind 13): the follow button's state. */
    fun onFavouriteIds(ids: List<*>) {
        // ids is untyped, so only elements equal to the programme id string make it a favourite.
        pendingUpdate = ids.contains(programId)
        isFavoriteData.value = ProgramDetailState.IsFavorite(pendingUpdate)
    }

    /** The push dialog was answered (or closed): nothing waits for it any more. */
    fun resetPushDialog(title: String) {
        pendingPushDialog = ""
    }

    /** Unfollows this programme. */
    fun removeFavoriteProgram() {
        // Removes the entry of type "program" and shows not-followed at once, without waiting for
        // the stored ids to reload.
        uiStateLazy.removeFavorite(getUpdateState().id, "program")
        isFavoriteData.value = ProgramDetailState.IsFavorite(false)
    }

    /** The download state of [audio] changed: its rows show the new progress. */
    fun onDownloadProgress(audio: AudioEntity, progress: DownloadProgressEntity) {
        (getUpdateState().items + getUpdateState().items.filterIsInstance<DetailDomainEntity.TabsDomainEntity>()
            .flatMap { it.listLastPodcast + it.listCompleteHours }).forEach { item ->
            when (item) {
                is DetailDomainEntity.AudioDomainEntity -> if (item.audioId == audio.audioId) item.progressDownload.value = progress
                is DetailDomainEntity.LastProgramDomainEntity -> if (item.id == audio.audioId) item.progressDownload.value = progress
                else -> Unit
            }
        }
        // Before this post, the scan covers the top-level items and every tab's last-podcast and
        // complete-hours lists. Audio rows match on audioId; last-programme rows match their id
        // against the audio's audioId. Each match gets the progress in its own LiveData.
        updateData.value = getUpdateState()
    }

    /** Results of the date filter: they take the place of the tab's contents. */
    fun successFilter(list: List<DetailDomainEntity>) {
        // Goes through the same path as the tab responses, so a non-empty result replaces the tab
        // list of its type.
        attachTabContent(list)
    }

    /**
     * Unlike saveProgram, this entity carries the radio station id and leaves out the subtitle.
     */
    private fun programEntity() = ProgramEntity(
        id = getUpdateState().id,
        programId = getUpdateState().id,
        programName = getDetailState().name,
        radioStationId = getDetailState().radioStationId,
        normalizedName = getDetailState().normalizedName,
        presenter = getDetailState().presenters,
        programImage = getDetailState().image,
        type = "program",
        podcastId = getDetailState().podcastId
    )
}
