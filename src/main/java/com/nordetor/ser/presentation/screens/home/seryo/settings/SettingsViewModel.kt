package com.nordetor.ser.presentation.screens.home.seryo.settings

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks2.DispatchingCallback
import app.callbacks2.ListActionHandler
import app.callbacks2.UiEventLambda
import app.callbacks2.UiEventLambdaAlt
import app.domain.player.GetCurrentRadioStation
import app.presentation.register.BaseViewModel
import app.ui.listeners2.MaxMemorySizeListener
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaximumSizeModel
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import com.urbanairship.UAirship
import config.ConfigHolder
import io.didomi.sdk.Didomi
import content.ContentState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notifications.NotificationChannelUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import app.news.PodcastProgressHandler
import playback.PlaybackViewModel
import player.preferences.PlayerPreferences
import usecases.AnalyticsTracker
import usecases.DownloadsStore
import usecases.FavouritesStore
import usecases.PresenterStore
import usecases.ProfileStore
import usecases.SessionStore

class SettingsViewModel(
    private val getCurrentRadioStation: GetCurrentRadioStation,
    private val getNotificationChanneld: NotificationChannelUseCase,
    private val getSharedPreferences: PlayerPreferences,
    private val logged: ConfigHolder,
    private val analyticsManager: AnalyticsManager,
) : BaseViewModel<SettingsState, SettingsAction>(analyticsManager), KoinComponent {
    /**
     * Resolved without synchronization, so these stores must be first read from a single thread;
     * the delegates below resolve them on first use.
     */
    private val stationsLazy: Lazy<ContentState> = inject(mode = LazyThreadSafetyMode.NONE)
    private val playerLazy: Lazy<PresenterStore> = inject(mode = LazyThreadSafetyMode.NONE)
    private val favouritesLazy: Lazy<FavouritesStore> = inject(mode = LazyThreadSafetyMode.NONE)
    private val podcastsLazy: Lazy<AnalyticsTracker> = inject(mode = LazyThreadSafetyMode.NONE)
    private val downloadsLazy: Lazy<DownloadsStore> = inject(mode = LazyThreadSafetyMode.NONE)
    private val profileLazy: Lazy<ProfileStore> = inject(mode = LazyThreadSafetyMode.NONE)
    private val sessionLazy: Lazy<SessionStore> = inject(mode = LazyThreadSafetyMode.NONE)
    private val stations by stationsLazy
    private val player by playerLazy
    private val favourites by favouritesLazy
    private val podcasts by podcastsLazy
    private val downloads by downloadsLazy
    private val profile by profileLazy
    private val session by sessionLazy
    private lateinit var job: Job

    /** The download settings (Wi-Fi only, confirm before download, maximum storage). */
    val downloadsUseCase get() = downloads

    /** The download settings under the name the confirm switch's listener uses. */
    val profileUseCase get() = downloads

    /** The player's settings (auto-play), under the name the auto-play listener writes through. */
    val sharedPreferencesUseCase get() = getSharedPreferences

    /** The preferences the download settings are kept in. */
    val downloadSettings get() = downloads.preferences

    /** The current station's use case, as the screen asks it again on resume. */
    val getFavouriteRadioStationUseCase get() = getCurrentRadioStation

    /** The screen's one-time actions (the events channel). */
    val actionLiveData get() = events

    /** The maximum storage in bytes, as last stored or chosen; -1 when none was chosen. */
    var lastId : Long = -1

    /** The settings screen's name for lastId. */
    var maxSize by ::lastId

    val directLiveData = MutableLiveData<SettingsState.Direct>()

    val didomiShowedLiveData = MutableLiveData<SettingsState.DidomiShowed>()

    val autoPlayLiveData = MutableLiveData<SettingsState.AutoPlay>()

    val onlyWifiLiveData = MutableLiveData<SettingsState.OnlyWifi>()

    val confirmBeforeDownloadLiveData = MutableLiveData<SettingsState.ConfirmBeforeDownload>()

    val maximumMemorySizeLiveData = MutableLiveData<SettingsState.MaximumMemorySize>()

    init {
        liveDataList.add(directLiveData)
        liveDataList.add(autoPlayLiveData)
        liveDataList.add(onlyWifiLiveData)
        liveDataList.add(confirmBeforeDownloadLiveData)
        liveDataList.add(maximumMemorySizeLiveData)
        liveDataList.add(didomiShowedLiveData)

        stations.execute(DispatchingCallback(this, 6), ListActionHandler(this, 6))

        // Each current-station update is wrapped in SettingsState.Direct, and errors go to
        // failure.
        getCurrentRadioStation
            .startObserving(
                onError = ::failure,
                onSuccess = ::successFavourite)

        // Auto-play counts as enabled when "playOnInit" has never been stored.
        autoPlayLiveData.setValue(
            SettingsState.AutoPlay(getSharedPreferences.repository.preferences.getBoolean("playOnInit", true)))

        player.execute(UiEventLambda(this, 5))

        favourites.execute(UiEventLambdaAlt(this, 5))

        podcasts.execute(MaxMemorySizeListener(this))
    }

    /**
     * Taps left before the channel id is emitted; it goes back to 8 after each tap is handled.
     */
    var clickCountdown = 8

    fun successFavourite(radioStation: RadioStationEntity) {
        directLiveData.value = SettingsState.Direct(radioStation)
    }

    fun failure(error: ErrorEntity) {
        postError(error)
    }

    fun setAutoPlay(enabled: Boolean) {
        getSharedPreferences.repository.preferences.edit().putBoolean("playOnInit", enabled).apply()
    }

    fun setOnlyOnWifi(enabled: Boolean) {
        downloadsUseCase.setOnlyWifi(enabled)
    }

    fun setConfirmDownload(enabled: Boolean) {
        downloadsUseCase.setConfirmDownload(enabled)
    }

    /** Opens the maximum-storage choice with the size now stored. */
    fun selectMaximumSize() {
        events.value = SettingsAction.MaximumSize(lastId)
    }

    fun saveMaximumSize(item: MaximumSizeModel) {
        lastId = item.size
        downloadsUseCase.setMaxSize(item.size)
        // A limit below what the downloads already take warns (PodcastProgressHandler kind 2: SizeWarningFragment).
        PodcastProgressHandler(2, item, this)(get<PlaybackViewModel>().usedBytes())
    }

    /** The station row leads to the station picker when logged in, else to the log-in first. */
    fun isLoggedIn() {
        events.value = SettingsAction.Direct(logged.loginStatus.isLogged())
    }

    fun showConsentPreferences() {
        Didomi.getInstance().showPreferences()
    }

    /** The version's tap: shows the user's id, and counts the taps that show the push channel's (onVersionClick). */
    fun showUserId() {
        events.value = SettingsAction.ShowId(profile.session.currentUserId())
        onVersionClick()
    }

    /**
     * Eight taps emit NotificationChannelId, but every tap that does not reach zero resets the
     * countdown 500 ms later. All eight taps must therefore land within 500 ms of the first, or
     * the count starts over.
     */
    fun onVersionClick() {
        viewModelScope.launch {
            //  Si la cuenta atrás llega a 0, emitimos el id del canal de notificaciones
            clickCountdown -= 1
            if (clickCountdown == 0) {

                val channelId =
                    UAirship.f().g.j().let {
                        it ?: ""
                    }

                actionLiveData.postValue(SettingsAction.NotificationChannelId(channelId))
            } else {
                delay(500L)
            }

            // Reiniciamos la cuenta atrás
            clickCountdown = 8
        }
    }
}
