package com.nordetor.ser.presentation.screens.newsdetail

import androidx.lifecycle.MutableLiveData
import com.nordetor.ser.R
import analytics.AnalyticsManager
import analytics.trackScreenView
import app.audio.HomeAudioController
import app.home.audio.DispatchingSupplier
import app.news.GetNewsDetail
import app.news.PodcastPlayerState
import app.player.PlaybackPauser
import app.player.StatePlayerViewModel
import app.presentation.register.BaseViewModel
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.serdata.entities.ErrorEntity
import favourites.ObserveFavouritesAudios
import ads.NewsAdsInteractor
import ads.ProfileStoreRepository
import ads.SectionAdsInteractor
import app.favorites.FavoritesRepository
import com.nordetor.ser.common.entities.AudioEntity
import domain.MyContentRefresher
import onboarding.OnboardingViewModel
import onboarding.WelcomeViewModel
import usecases.AudioPlaybackUseCase
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailAction
import playback.PlaybackViewModel
import org.koin.core.component.inject

/**
 * Loads a news detail from an id or a deep link, picks the ad source by station and section, and
 * publishes the result as LiveData states.
 */
class NewsDetailViewModel(entry: SerNewsDetailViewEntry, private val analytics: AnalyticsManager) :
    BaseViewModel<SerNewsDetailState, NewsDetailEvent>(analytics) {

    val userProfile: HomeAudioController by inject()
    private val newsDetailUseCase: GetNewsDetail by inject()
    val detailRepository: PodcastPlayerState by inject()
    private val sessionStore: PlaybackPauser by inject()
    private val playbackController: StatePlayerViewModel by inject()
    private val adsInteractor: NewsAdsInteractor by inject()
    private val audioPlayer: MyContentRefresher by inject()
    private val analyticsTracker: OnboardingViewModel by inject()
    private val remoteConfig: AudioPlaybackUseCase by inject()
    private val newsRepository: WelcomeViewModel by inject()
    private val favorites: FavoritesRepository by inject()

    private val radioAdsInteractor: ProfileStoreRepository by inject()
    private val sectionAdsInteractor: SectionAdsInteractor by inject()
    private val newsLoader: ObserveFavouritesAudios by inject()
    private val downloads: PlaybackViewModel by inject()

    /** The download of a news audio, which its row's download button starts (UiEventLambda kind 6). */
    val newsAudioUseCaseLazy = lazy { ProgramDetailAction<AudioEntity> { audio -> downloads.launch { downloads.saveAudio(audio) } } }

    /** The pauser and the analytics under the names the screen reads. */
    val playbackPauser get() = sessionStore
    val analyticsManager get() = analytics

    /** The id of the element whose contextual menu changed last. */
    var screenName: String? = null

    /** Ids of the audios the user saved; null until the favourites are first read. */
    var savedAudioIds: List<String>? = null

    override var analyticsPageNames: List<String>? = null
    override var analyticsScreenName: String? = null
    /**
     * Automatic tracking is off. The screen view is sent from successAds once the first item's
     * title and url are known.
     */
    override fun shouldTrackScreen(): Boolean = false

    val newsDetailLiveData = MutableLiveData<SerNewsDetailState.NewsDetail>()
    private val emptyStateLiveData = MutableLiveData<SerNewsDetailState.NewsDetailEmptyState>()
    private val playStateLiveData = MutableLiveData<SerNewsDetailState.PlayState>()
    private val pauseStateLiveData = MutableLiveData<SerNewsDetailState.PauseState>()

    /** The detail's state, as the first commit's supplier (DispatchingSupplier kind 2) gives it. */
    private fun viewState() = lazy { DispatchingSupplier(this, 2)() as SerNewsDetailState.NewsDetail }

    val newsDetailState: SerNewsDetailState.NewsDetail by viewState()
    /** What the screen opened: the news's section and station. */
    val newsEntry get() = newsDetailState

    private var pbsKey = ""

    /** What the news's videos get as their entry's key: the news's ad key (station or section). */
    val newsTitle get() = pbsKey

    /** The last loaded news blocks, kept until their ads arrive. */
    private var loadedNewsDetail: List<NewsDetailEntity> = emptyList()

    init {
        analytics.section = "Actualidad"

        when(entry){
            is SerNewsDetailViewEntry.NewsId -> {
                val radio = entry.radioStation
                // Ad key: the station's name, or for the national station the section's name unless it is the front page
                pbsKey = if(radio.id == "001000"){
                    if(entry.section.name != "Portada") {
                        entry.section.normalizedName
                    } else ""
                } else radio.normalizedName

                newsDetailState.section = entry.section
                newsDetailState.radioStation = entry.radioStation
                newsDetailUseCase(
                    entry.newsId,
                    ::failureDetail,
                    ::newsDetailSuccess
                )
            }
            is SerNewsDetailViewEntry.Deeplink -> {
                newsDetailUseCase(
                    entry.url,
                    ::failureDetail,
                    ::newsDetailSuccess
                )
            }
        }

        observables.add(newsDetailLiveData)
        observables.add(emptyStateLiveData)
        observables.add(playStateLiveData)
        observables.add(pauseStateLiveData)

        playbackController.observeState({
            // Assigning the current value again makes observers redraw on playback changes. Before
            // the first load the value is null and nothing is emitted.
            newsDetailLiveData.value?.let { newsDetailLiveData.value = it }
        }, null)
        newsLoader.observe(
            { newsDetailLiveData.value?.let { newsDetailLiveData.value = it } },
            { ids ->
                savedAudioIds = ids
                newsDetailLiveData.value?.let { newsDetailLiveData.value = it }
            }
        )
    }


    /**
     * The error's content is ignored. Every failure shows the same empty state.
     */
    private fun failureDetail(failure: ErrorEntity) {
        emptyStateLiveData.value = SerNewsDetailState.NewsDetailEmptyState(true)
    }

    /**
     * Without ads the news is still shown, with no ad rows and an empty sticky ad.
     */
    fun failure(error: ErrorEntity) {
        successAds(loadedNewsDetail, AdvertismentEntity())
    }

    private fun newsDetailSuccess(newsDetailList: List<NewsDetailEntity>) {
       loadedNewsDetail = newsDetailList
       // The same rule as pbsKey. The national front page uses the news ads. Other national
       // sections fill "[SECCION]". Other stations fill "[EMISORA]".
       if (newsDetailState.radioStation.id == "001000") {
            if(newsDetailState.section.name == "Portada"){
                adsInteractor(
                    newsDetailList as MutableList<NewsDetailEntity>,
                    ::failure,
                    ::successAds
                )
           } else {
               val adsParam = mutableMapOf("[SECCION]" to newsDetailState.section.normalizedName)
               sectionAdsInteractor(
                   newsDetailList as MutableList<NewsDetailEntity>,
                   adsParam,
                   ::failure,
                   ::successAds
               )
           }
        } else {
            val adsParam = mutableMapOf("[EMISORA]" to newsDetailState.radioStation.normalizedName)
            radioAdsInteractor(
                newsDetailList as MutableList<NewsDetailEntity>,
                adsParam,
                ::failure,
                ::successAds
            )
        }
    }

    private fun successAds(newsDetailList: List<NewsDetailEntity>,newsAdsSection: AdvertismentEntity) {
        // Ad rows and the section ad get the same pbsKey before the state is published.
        newsDetailList.filter { it.type == "ads_type" }.forEach { it.pbskey = pbsKey }
        newsAdsSection.pbskey = pbsKey
        newsDetailLiveData.value = SerNewsDetailState.NewsDetail(
            newsDetailList,
            newsDetailState.section,
            newsDetailState.radioStation,
            newsAdsSection
        )
        // The first item names the tracked screen, so this expects at least one item.
        analytics.trackScreenView(
            nameScreen = newsDetailList[0].title,
            sectionName = newsDetailState.section.name,
            url = newsDetailList[0].url
        )
        // Only items with initialized audio are refreshed. Each one reports play or pause on its
        // own state.
        newsDetailList.filter { it.audio.isInitialized }.forEach { newsDetail ->
            audioPlayer.refresh(newsDetail.audio.toDomain()) { isPlaying ->
                if (isPlaying) playStateLiveData.value = SerNewsDetailState.PlayState(newsDetail)
                else pauseStateLiveData.value = SerNewsDetailState.PauseState(newsDetail)
            }

        }
    }

    /** Saves an audio among the user's audios; onSaved runs once it is stored. */
    val saveAudio = SaveAudio { audio, onSaved ->
        favorites.addFavorite(audio.audioId, "audio")
        onSaved()
    }

    /** Removes an audio from the user's saved audios. */
    val removeSavedAudio = RemoveSavedAudio { audio -> favorites.removeFavorite(audio.audioId, "audio") }

    fun interface SaveAudio { fun save(audio: AudioEntity, onSaved: () -> Unit) }
    fun interface RemoveSavedAudio { fun remove(audio: AudioEntity) }

    /** Confirms a saved audio to the user. */
    fun onAudioSaved(audio: AudioEntity) {
        userProfile.showInfoMessage(R.string.audio_saved)
    }

    /**
     * The save button of the detail saves the audio of the news (its first block with an audio),
     * or removes it when it is saved already.
     */
    fun onFavoritesButtonClicked() {
        val audio = loadedNewsDetail.firstOrNull { it.audio.isInitialized }?.audio?.toDomain() ?: return
        if (savedAudioIds?.contains(audio.audioId) == true) {
            removeSavedAudio.remove(audio)
        } else {
            saveAudio.save(audio) { onAudioSaved(audio) }
        }
    }

    /**
     * Stops playback, cancels pending ad and favourites work and releases the player, so no
     * callback writes state after clearing.
     */
    override fun onCleared() {
        super.onCleared()
        playbackController.stop()
        adsInteractor.errorRef?.job?.cancel(null)
        sectionAdsInteractor.job?.cancel()
        radioAdsInteractor.job?.cancel()
        newsLoader.scope.cancel(null)
        audioPlayer.release()
    }
}
