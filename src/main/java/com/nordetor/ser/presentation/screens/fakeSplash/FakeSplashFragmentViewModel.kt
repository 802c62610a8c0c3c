/*
 * Drives the splash screen by emitting navigation as FakeSplashTransition values posted to
 * transitionEvent. Creation starts a connection check; when connected it signs in anonymously and
 * then either auto-logs in a remembered user or, after a two-second pause and another check,
 * routes to home or welcome. Any check that reports offline posts OfflineMode instead.
 * hasUnexpectedError is shared state: each check writes it and a failed auto-login reads it, while
 * pendingNotifications is set from outside and used by enableDeviceNotifications. onCleared stops
 * the connection-check scope, the station alerts job and the splash ads channel.
 */
package com.nordetor.ser.presentation.screens.fakeSplash

import com.nordetor.ser.R
import user.ImageLoader
import ads.ObserveSplashAds
import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.login.LoginDependencies
import app.login.LoginUseCase
import app.presentation.register.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewEntry
import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import config.ConfigHolder
import app.programs.ContentState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.login.LoginViewModel
import network.SettingsViewModelFactory
import player.preferences.PlayerPreferences
import app.push.unsubscribe.PushTopicsHolder
import app.push.unsubscribe.StationAlertsUseCase
import app.domain.player.GetCurrentRadioStation
import ads2.AdsRepository
import podcastref.ManagePodcastRef
import app.radio.NetworkMonitor
import app.player.PlayerRepository
import app.search2.SearchRepository
import app.session.AnonymousLoginUseCase
import result.Result
import splash.ConfirmSplashUseCase
import timing.DelayUseCase
import org.koin.core.context.GlobalContext

/**
 * anonymousLogin has no val, so it is usable only during construction, where init starts the
 * anonymous sign-in with it.
 */
@Suppress("LongParameterList")
class FakeSplashFragmentViewModel(
    anonymousLogin: AnonymousLoginUseCase,
    private val observeNetworkStatus: SettingsViewModelFactory,
    private val getCurrentRadioStation: GetCurrentRadioStation,
    private val getSharedPreferences: PlayerPreferences,
    private val user: ImageLoader,
    private val login: LoginUseCase,
    private val delay: DelayUseCase,
    private val confirmSplash: ConfirmSplashUseCase,
    private val observeSplashAds: ObserveSplashAds,
    private val analyticsManager: AnalyticsManager,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val shouldRefreshLive: LoginViewModel,
) : BaseViewModel<FakeSplashFragmentState, FakeSplashTransition>(analyticsManager) {

    // Dependencies resolved lazily from the global Koin container
    private val commonNavigation: ConfigHolder by lazy(LazyThreadSafetyMode.NONE) {
        // Each lazy value is looked up in Koin on first read rather than at construction, with no
        // locking; a missing definition makes Koin throw at that read.
        GlobalContext.get().get<ConfigHolder>()
    }
    private val userManager: LoginDependencies by lazy(LazyThreadSafetyMode.NONE) {
        // Read only when goToHomeOrWelcome finds the remember flag false and logs the user out.
        GlobalContext.get().get<LoginDependencies>()
    }
    private val preRollManager: ManagePodcastRef by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<ManagePodcastRef>()
    }
    private val advertisingManager: AdsRepository by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<AdsRepository>()
    }
    private val connectivityManager: NetworkMonitor by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<NetworkMonitor>()
    }
    private val playerManager: PlayerRepository by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<PlayerRepository>()
    }
    private val managePodcastRef: SearchRepository by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<SearchRepository>()
    }
    private val configurationManager: ContentState by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<ContentState>()
    }
    private val stationAlertsUseCase1: StationAlertsUseCase by lazy(LazyThreadSafetyMode.NONE) {
        // Read only in onCleared, so clearing the model may be what first resolves it.
        GlobalContext.get().get<StationAlertsUseCase>()
    }
    private val topicsManager: PushTopicsHolder by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<PushTopicsHolder>()
    }

    /**
     * While null, enableDeviceNotifications writes nothing.
     */
    var pendingNotifications: List<NotificationEntity>? = null

    /**
     * Holds the latest connection result, true when connected; failureAutoLogin posts
     * UnexpectedErrorTransition only while it is true.
     */
    var hasUnexpectedError = false

    init {
        try {
            logMessage("addStates try")
            // A failure here is only logged, so init still goes on to the connection checks.
            states.add(MutableLiveData())
        } catch (e: Exception) {
            logMessage("addStates catch")
        }
        // Chain on a connected result: anonymous sign-in, then goToHomeOrWelcome on success; a
        // sign-in error posts AnonymousLoginError and stops there.
        observeConnection(false) {
            anonymousLogin.authAnonymously { goToHomeOrWelcome() }
        }

        shouldRefreshLive.lastStationId = "NO_STATION"

        logMessage("checkConnection2")

        // The action is empty, so this check only refreshes hasUnexpectedError and posts
        // OfflineMode when offline.
        observeConnection(true) { }
    }

    /**
     * Sends the message to the crash reporter's log through the companion log.
     */
    fun logMessage(message: String) = log(message)

    /** Signs in anonymously: [onSuccess] runs after a success, a failure ends in AnonymousLoginError. */
    private fun AnonymousLoginUseCase.authAnonymously(onSuccess: () -> Unit) = launchWithContext {
        // sessionRepository belongs to the use case and is reached through the extension receiver.
        when (sessionRepository.anonymousLogin()) {
            is Result.SuccessState<*> -> onSuccess()
            is Result.ErrorState<*> -> transitionEvent.postValue(FakeSplashTransition.AnonymousLoginError)
        }
    }

    override fun shouldTrackScreen() = false

    /**
     * success is only forwarded to checkConnection; what it changes is decided there.
     */
    private fun observeConnection(success: Boolean, action: () -> Unit) {

        logMessage("checkConnection observe $success")

        // The action runs only on a connected result; offline, the app goes to its offline mode
        // (the downloaded audio) and nothing here retries.
        observeNetworkStatus.checkConnection(success) { connected: Boolean ->
            hasUnexpectedError = connected
            // The flag is written before the branch so it is current when action leads on to
            // failureAutoLogin.
            if (connected) {
                action()
            } else {
                logMessage("checkConnection when else")
                transitionEvent.postValue(
                    FakeSplashTransition.OfflineMode(PodcastListViewEntry.PodcastList(R.string.descargado, true, true))
                )
            }
        }
    }

    /**
     * Runs in viewModelScope: if the model is cleared during the 2000 ms wait, the coroutine is
     * cancelled and nothing is posted.
     */
    fun finishSplash() {
        viewModelScope.launch {
            logMessage("finishSplash1")
            kotlinx.coroutines.delay(2000L)
            // The second check makes sure a connection lost during the wait ends in OfflineMode
            // instead of home or welcome.
            observeConnection(false) { observeSplashAds.finalizeSplash() }
            logMessage("finishSplash2")
        }
    }

    /**
     * After the connection check: the home when the home tutorial was already seen
     * ("tutorialCalreRio", false when never written), else the welcome screens.
     */
    private fun ObserveSplashAds.finalizeSplash() {
        logMessage("finishSplash checkConnection")
        // This flag is read from the repository preferences, while remember and
        // deviceNotificationsEnabled use the storage preferences.
        if (getSharedPreferences.repository.preferences.getBoolean("tutorialCalreRio", false)) {
            logMessage("finishSplash getTutorial home")
            transitionEvent.postValue(FakeSplashTransition.HomeNavigation)
        } else {
            logMessage("finishSplash getTutorial welcome")
            transitionEvent.postValue(FakeSplashTransition.WelcomeNavigation)
        }
    }

    /** The consent SDK is ready: the screen may go on with the splash. */
    fun onDidomiReady() {
        logMessage("onDidomiReady")
        transitionEvent.postValue(FakeSplashTransition.DidomiReady)
    }

    /**
     * Shows the splash ad when one is set (the screen loads its image). The splash itself ends
     * once, from goToHomeOrWelcome (finishSplash or the auto-login), while the ad is shown.
     */
    fun getSplash() {
        viewModelScope.launch {
            // first() takes one value and stops collecting; if the flow never emits, this
            // coroutine waits until the scope is cancelled.
            val splash = observeSplashAds.observe().first()
            // A null splash or an empty image posts nothing and confirms nothing.
            if (splash != null && splash.image.isNotEmpty()) {
                logMessage("getSplash ads")
                transitionEvent.postValue(FakeSplashTransition.SplashAds(splash))
                // postValue delivers on the main thread later, so confirm can run before the
                // screen sees SplashAds.
                confirmSplash.confirm(splash)
            } else {
                logMessage("getSplash no ads")
            }
        }
    }

    /**
     * Example: remember false leads to logout(false) and then finishSplash; remember true with a
     * stored id leads to autoLogin; remember true with an empty id leads to finishSplash without
     * logout.
     */
    fun goToHomeOrWelcome() {
        if (!getSharedPreferences.storage.preferences.getBoolean("remember", false)) {
            logMessage("goToHomeOrWelcome not getIsRemember")
            userManager.logout(false)
        }
        if (getSharedPreferences.storage.preferences.getBoolean("remember", false) &&
            user.user.userid != ""
        ) {
            logMessage("goToHomeOrWelcome if ${user.user.userid}")

            // Success posts HomeNavigation after 2 s; failure posts no navigation, only the
            // possible UnexpectedErrorTransition.
            login.autoLogin(user.user.userid, "REGAPP",
                ::failureAutoLogin, ::success)

        } else {
            logMessage("goToHomeOrWelcome finishSplash")
            finishSplash()
        }
    }

    private fun failureAutoLogin(entity: ErrorEntity) {
        logMessage("failureAutoLogin1")
        when (entity) {
            is ErrorEntity.UserDeleted -> {
                logMessage("failureAutoLogin UserDeleted")
                // The editor is taken once so all four removals go into the same commit.
                val editor = user.user.editor
                editor.remove("userid")
                editor.remove("name")
                editor.remove("email")
                editor.remove("birthday")
                editor.commit()
            }
            else -> {}
        }

        // Example: if the latest check reported connected, the flag is true and the screen gets
        // UnexpectedErrorTransition; otherwise the failure posts nothing.
        if (hasUnexpectedError) {
            logMessage("failureAutoLogin UnexpectedError")

            transitionEvent.postValue(
                FakeSplashTransition.UnexpectedErrorTransition
            )
        }
    }

    /**
     * The Empty value is ignored, and the 2000 ms wait is cancelled with viewModelScope, as in
     * finishSplash.
     */
    private fun success(empty: Empty) {
        viewModelScope.launch {
            kotlinx.coroutines.delay(2000L)
            logMessage("from goToHomeOrWelcome success")

            transitionEvent.postValue(
                FakeSplashTransition.HomeNavigation
            )
        }
    }

    fun enableDeviceNotifications() {
        // An empty list still calls addTags with no ids and still stores the flag as true.
        pendingNotifications?.let { list ->
            topicsManager.alertTagsRepository.addTags(list.map { it.id })
            val editor = getSharedPreferences.storage.editor
            editor.putBoolean("deviceNotificationsEnabled", true)
            editor.apply()
        }
    }

    override fun onCleared() {
        // After this, the connection checks started here can no longer deliver callbacks from that
        // scope.
        observeNetworkStatus.scope.cancel()
        stationAlertsUseCase1.job?.cancel()
        // Copying to a local lets the null check smart-cast, which a property of another class
        // does not allow.
        val producerScope = observeSplashAds.producerScope
        if (producerScope != null) {
            // Closing the channel ends the splash ads stream that getSplash collects from.
            producerScope.channel.close()
        }
    }

    /**
     * Lives in the companion so logging works without an instance.
     */
    companion object {
        /** Splash steps go to the crash reporter's log, sent with the next recorded report. */
        fun log(message: String) {
            FirebaseCrashlytics.getInstance().log(message)
        }

        /**
         * Both aliases write to the same crash reporter log as log itself.
         */
        fun logMessage(message: String) = log(message)

        fun logEvent(message: String) = log(message)
    }
}

/** The splash view model under the name the screen, the definitions and the dispatchers give it. */
typealias FakeSplashViewModel = FakeSplashFragmentViewModel
