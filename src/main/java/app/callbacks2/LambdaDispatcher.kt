package app.callbacks2

import androidx.lifecycle.l
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import collector.CollectorScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashTransition
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListState
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailState
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentEvents
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistAction
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistFragment
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.dorravo.service.DorraVoService
import result.Result
import app.binding.ExtendedDownloadBinding
import app.binding.PlayButtonItemBinding
import download.DownloadNotification
import download.DownloadNotifier
import events.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import privacy.preferences.PrivacyPreferencesAdapter
import tracking.SessionTracker

/**
 * Runs one of fifteen callbacks picked by caseIndex. Each case casts the receiver and the argument
 * to fixed types, so a mismatched pairing throws ClassCastException. Any index above 14 falls to
 * the download-progress branch.
 */
class LambdaDispatcher(
    private val receiver: Any,
    private val caseIndex: Int,
) : (Any?) -> Any {
    /**
     * Always returns Unit, whatever the case.
     */
    override fun invoke(arg0: Any?): Any {
        val receiver = receiver
        val data = arg0
        when (caseIndex) {
    0 -> {
        val p = data as OriginalPodcastModel
        val p1 = receiver as MyContentFragment
        // Tracks the click before navigation is sent.
        p1.viewModel.trackButtonClick("Play podcast", p.title, true)
        p1.viewModel.events.l(
           MyContentEvents.PodcastSelected(PodcastEntry.Podcast(p.id))
        )
    }
    1 -> {
        val p = data as SERStateEntity
        val p1 = receiver as PodcastListViewModel2
        // Only Playing, Paused, Stopped and Error are handled; any other player state sends
        // nothing.
        when (val it = p.statePlayer) {
            is DorraVoStateEntity.Playing ->
                p1.playStateLiveData.l(
                   PodcastListState.PlayState(
                        p.playerItem.title,
                        true,
                        true
                   )
                )

            is DorraVoStateEntity.Paused ,
            is DorraVoStateEntity.Stopped,
            is DorraVoStateEntity.Error ->
                p1.pauseStateLiveData.l(
                    PodcastListState.PauseState(
                        p.playerItem.title,
                        false,
                        true)
                )
        }
    }
    2 -> {
        val p = data as OriginalPodcastListState.DataLoaded
        val p1 = receiver as OriginalPodcastViewModel
        p1.dataLoaded.l(p)
    }
    3 -> {
        val p = data as Int
        val p1 = receiver as DownloadNotifier
        Logger.log("SERDownloadManager :: progress = $p")
        p1.showProgress(p, DownloadNotification.Type.DOWNLOAD)
    }
    4 -> {
        val p = data as MyPlaylistAudioModel
        val p1 = receiver as MyPlaylistFragment
        with(p1.viewModel) {
            // Downloading needs a session; otherwise the user is asked to log in instead.
            if (configHolder.session.isLogged())
                _navigate.send(MyPlaylistAction.DownloadAudio(p))
            else {
                _navigate.send(MyPlaylistAction.ShowConfirmLoginDialog)
            }
        }
    }
    5 -> {
        val p = data as ErrorEntity
        val p1 = receiver as MyPlaylistViewModel
        val delegate = p1.audiosDelegate
        // Any error triggers a new audio load with an empty list. Results go to the delegate's
        // error and success handlers.
        delegate.audioRepository.value.getAudios(
            emptyList(),
            delegate::manageError,
            delegate::manageAudiosSuccess
        )
    }
    6 -> {
        val p = data as CollectorScope
        val p2 = receiver as EventBus
        p2.collectorScope = p
    }
    7 -> {
        val p = data as Boolean
        val p1 = receiver as DorraVoService
        val editor = p1.playerPreferences.storage.editor
        editor.putBoolean("autoConnected", p)
        // apply() updates the in-memory preferences at once and writes to disk later, so the check
        // below already sees the new value.
        editor.apply()
        // Teardown runs only while a car is marked connected. carConnected is cleared inside, so a
        // repeated false call skips it.
        if(!p1.playerPreferences.isAutoConnected() && p1.carConnected) {
            p1.carReconnectPending = false
            p1.tritonManager.logInfo("auto desconnected")
            p1.playerState = DorraVoService.PlayerStatus.PAUSED
            p1.tritonManager.stopPlayback()
            p1.firebaseAnalytics.value.setUserProperty("car_active", "false")
            Log.d("DorraVoService", "car_active - false")
            p1.carConnected = false
            p1.autoSessionActive = false

            // Clearing the pending URL and the queued connection callback stops a delayed
            // reconnect from restarting playback after disconnection.
            p1.pendingUrl = ""
            p1.connectionHandler?.removeCallbacks(p1.connectionRunnable)

            // A missing key counts as autoplay enabled.
            val playOnInit = p1.playerPreferences.storage.sharedPreferences.getBoolean("playOnInit", true)
            var autoVersion = "Desconocida"
            try {
                // Falls back to the default text when the package is not installed.
                autoVersion = p1.packageManager
                    .getPackageInfo("com.google.android.projection.gearhead", 0).versionName.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                // Android Auto is not installed; the version stays unknown
            }
            val dataState = p1.dataConnectionState
            val summary = p1.playerItems
            val metadata = p1.currentItem
            val isForeground = if(p1.inBackground) "En segundo plano" else "En primer plano"
            val isAutoPlay = if(playOnInit) "Habilitado" else "Deshabilitado"
            val streamsStarts = if(p1.streamStarted) "Stream iniciado" else "Stream pausado"
            val autoData = "Android Auto está desconectado, información: " +
                    "\nVersión Android Auto: $autoVersion" +
                    "\nEstado de la conexión de datos cada minuto: $dataState " +
                    "\nInformación resumida: $summary " +
                    "\nMetadatos del stream: $metadata " +
                    "\nSegundo plano: $isForeground " +
                    "\nAutoplay: $isAutoPlay" +
                    "\nInicio y stop del stream: $streamsStarts"
            p1.tritonManager.logInfo(autoData)
            // Logged as a non-fatal so the disconnection report appears in crash reporting.
            FirebaseCrashlytics.getInstance().recordException(Exception("Registro logs Auto"))
            val monitor = p1.connectivityMonitor
            SessionTracker.stop("auto")
            // The job is nulled after cancelling so later code sees no running monitor.
            monitor.job?.cancel()
            monitor.job = null
        }
        // Set on every call, whichever branch ran above. A missing key reports false.
        if (!p1.playerPreferences.storage.sharedPreferences.getBoolean("auto_connected_first", false))
        {
            p1.firebaseAnalytics.value.setUserProperty("car_user", "false")
            Log.d("DorraVoService", "car_user - false")
        }
        else
        {
            p1.firebaseAnalytics.value.setUserProperty("car_user", "true")
            Log.d("DorraVoService", "car_user - true")
        }
    }
    8 -> {
        val p = data as List<*>
        val f_ = receiver as PlayerViewModel
        f_.updateProgramList(f_.currentStationId , f_.currentProgramId , p)
    }
    9 -> {
        val adId = data as String
        val p1 = receiver as PrivacyPreferencesAdapter
        p1.listener.invoke(adId)
    }

    10 -> {
        @Suppress("UNCHECKED_CAST")
        val p = data as Result<Empty>
        val p1 = receiver as FakeSplashViewModel
        // Login failure only logs and navigates to the error transition.
        when (p) {
            is Result.ErrorState -> {
                p1.logMessage("anonymousLoginFailure")
                p1._navigate.post(FakeSplashTransition.AnonymousLoginError)
            }
            is Result.SuccessState -> {
                val anonymousResult: Empty = p.data
                p1.logMessage("anonymousLoginSuccess1")

                p1.anonymousUserFirstStartUseCase(
                    { p1.deleteFlowOnboarding() },
                    { p1.setLoginRequestTrueOnError() }
                )

                p1.sectionTracker.section = "Onboarding"

                if (!p1.settings.value.session.isLogged()) {
                    p1.logMessage("anonymousLoginSuccess if islogged")
                    val radio = p1.radio.value
                    // Runs off the main thread in the radio component's own scope.
                    radio.launch(Dispatchers.IO) { radio.onLogin() }
                    p1.ads.value.onUserLogged(true)
                    p1.network.value.setUserLoggedOut(true)
                    val search = p1.search.value
                    val onLocationsSaved = { p1.onLocationsSaved() }
                    search.launch(Dispatchers.Default) { onLocationsSaved() }
                }

                // A missing key counts as disabled, so the device token is reset.
                if (!p1.appPreferences.storage.sharedPreferences.getBoolean("deviceNotificationsEnabled", false)) {
                    p1.logMessage("not getIsDeviceNotificationsEnabled")
                    p1.session.value.resetTokenUseCase { p1.onDeviceTokenReset() }
                }

                val onSplashAds = { p1.manageFakeSplashAds() }
                val onOnboardingProps = { p1.loadOnboardingListProps() }
                val splashAds = p1.splashAds
                // Splash ads load last. Their callbacks handle the ads and then the onboarding
                // list.
                splashAds.launch { splashAds.loadSplashAds(onSplashAds, onOnboardingProps) }

                p1.logMessage("anonymousLoginSuccess2")
            }
        }
 
    }
    11 -> {
        val p = data as AdvertismentEntity
        val p1 = receiver as MiviRaProgramListViewModel
        p1.stickyAdState.postValue(MiviRaProgramListState.StickyAdState.Loaded(p))
    }
    12 -> {
        // A null state leaves the button as it is.
        val p = data as SERStateEntity?
        val p1 = receiver as PlayButtonItemBinding
        p?.let { p1.playButton.updateState(it) }
    }
    13 -> {
        val p = data as SERStateEntity
        val p1 = receiver as PodcastDetailViewModel
        // The raw state is always forwarded. The geoblock flag is only ever posted as true here,
        // never reset.
        p1.serStateLiveData.l(p)
        if (p.statePlayer is DorraVoStateEntity.GeoBlocked) {
            p1.screenLiveData.postValue(PodcastDetailState.IsGeobloqued(true))
        }
    }
    14 -> {
        val p = data as DetailDomainEntity.LastProgramDomainEntity
        val p1 = receiver as ProgramDetailFragment
        val viewModel = p1.viewModel
        // Builds a playable item from the received program before handing it to playback.
        val audio = DetailDomainEntity.LastProgramDomainEntity.build(p)
        viewModel.audioPlaybackUseCase.value.play(audio)
    }
    else -> {
        val p = data as DownloadProgressEntity
        val p1 = receiver as ExtendedDownloadBinding
        // Branches follow the ordinal of the download status enum
        when (p.status.ordinal) {
            // Reordering the status enum constants changes which views show. Ordinals 1 and 8 show
            // progress only, and 2 restores cover and menu.
            1, 8 -> {
                p1.downloadProgress.visibility = View.VISIBLE
                p1.coverImage.visibility = View.GONE
                p1.menuIcon.visibility = View.GONE
            }
            2 -> {
                p1.downloadProgress.visibility = View.INVISIBLE
                p1.coverImage.visibility = View.VISIBLE
                p1.menuIcon.visibility = View.VISIBLE
            }
            else -> {
                p1.downloadProgress.visibility = View.INVISIBLE
                p1.coverImage.visibility = View.VISIBLE
                p1.menuIcon.visibility = View.GONE
            }
        }
        // Runs for every status after the visibility change.
        p1.downloadProgress.updateState(p.progress, p.status)
    }
}
        return Unit
    }
}
