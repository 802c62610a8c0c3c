// Branches of LambdaDispatcher whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.callbacks2

import collector.CollectorScope
import download.DownloadNotification
import download.DownloadNotifier
import events.EventBus
import tracking.SessionTracker

    /**
     * Kind 3 expects an Int progress value and a DownloadNotifier receiver; any other type throws
     * ClassCastException at the cast. The value is logged and then shown with the DOWNLOAD
     * notification type.
     */
    3 -> {
        val p = data as Int
        val p1 = receiver as DownloadNotifier
        Logger.log("SERDownloadManager :: progress = $p")
        p1.showProgress(p, DownloadNotification.Type.DOWNLOAD)
    }
    /**
     * Kind 4 picks the navigation action from the session. A logged-in user gets DownloadAudio
     * with the playlist item, and any other user gets the login confirmation dialog.
     */
    4 -> {
        val p = data as MyPlaylistAudioModel
        val p1 = receiver as MyPlaylistFragment
        with(p1.viewModel) {
            if (configHolder.session.isLogged())
                _navigate.send(MyPlaylistAction.DownloadAudio(p))
            else {
                _navigate.send(MyPlaylistAction.ShowConfirmLoginDialog)
            }
        }
    }
    6 -> {
        val p = data as CollectorScope
        val p2 = receiver as EventBus
        p2.collectorScope = p
    }
    /**
     * Kind 7 first writes the flag under "autoConnected" and applies it. The teardown check and
     * the car_user property below both run afterwards.
     */
    7 -> {
        val p = data as Boolean
        val p1 = receiver as DorraVoService
        val editor = p1.playerPreferences.storage.editor
        editor.putBoolean("autoConnected", p)
        editor.apply()
        // Teardown runs only when isAutoConnected() returns false while carConnected is still
        // true. For example, with carConnected false nothing inside this block runs, and the
        // branch goes straight to the car_user property.
        if(!p1.playerPreferences.isAutoConnected() && p1.carConnected) {
            // Resets the car state in order: clears the pending reconnect, pauses, stops playback,
            // reports car_active as false, and clears carConnected and autoSessionActive.
            p1.carReconnectPending = false
            p1.tritonManager.logInfo("auto desconnected")
            p1.playerState = DorraVoService.PlayerStatus.PAUSED
            p1.tritonManager.stopPlayback()
            p1.firebaseAnalytics.value.setUserProperty("car_active", "false")
            Log.d("DorraVoService", "car_active - false")
            p1.carConnected = false
            p1.autoSessionActive = false

            p1.pendingUrl = ""
            // Clears the pending URL and drops any queued connectionRunnable. The removal is
            // skipped when connectionHandler is null.
            p1.connectionHandler?.removeCallbacks(p1.connectionRunnable)

            // playOnInit defaults to true when the key has never been written.
            val playOnInit = p1.playerPreferences.storage.sharedPreferences.getBoolean("playOnInit", true)
            // The placeholder stays in place when the package lookup throws NameNotFoundException.
            var autoVersion = "Desconocida"
            try {
                autoVersion = p1.packageManager
                    .getPackageInfo("com.google.android.projection.gearhead", 0).versionName.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                // Android Auto is not installed; the version stays unknown
            }
            // Snapshots diagnostic values. Each boolean becomes one of two fixed labels; for
            // example, inBackground true selects the background label.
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
            // The report goes to tritonManager's log first. Then a non-fatal exception is recorded
            // with Crashlytics, so each disconnect leaves a report there.
            p1.tritonManager.logInfo(autoData)
            FirebaseCrashlytics.getInstance().recordException(Exception("Registro logs Auto"))
            val monitor = p1.connectivityMonitor
            // Ends the "auto" session tracking and cancels the monitor's job. It then clears the
            // reference so no cancelled job stays stored.
            SessionTracker.stop("auto")
            monitor.job?.cancel()
            monitor.job = null
        }
        // Runs whether or not the teardown ran. car_user is "true" only when
        // "auto_connected_first" is set, and a missing key counts as false.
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
    /**
     * Kind 8 refreshes the program list for the view model's current station and program ids.
     */
    8 -> {
        val p = data as List<*>
        val f_ = receiver as PlayerViewModel
        f_.updateProgramList(f_.currentStationId , f_.currentProgramId , p)
    }
    /**
     * Kind 10 handles the anonymous login result. The unchecked cast holds only for a Result whose
     * success payload is Empty.
     */
    10 -> {
        @Suppress("UNCHECKED_CAST")
        val p = data as Result<Empty>
        val p1 = receiver as FakeSplashViewModel
        when (p) {
            is Result.ErrorState -> {
                p1.logMessage("anonymousLoginFailure")
                p1._navigate.post(FakeSplashTransition.AnonymousLoginError)
            }
            is Result.SuccessState -> {
                val anonymousResult: Empty = p.data
                p1.logMessage("anonymousLoginSuccess1")

                // Starts the first-start use case with two callbacks: one deletes the onboarding
                // flow, and the other sets the login request flag on error.
                p1.anonymousUserFirstStartUseCase(
                    { p1.deleteFlowOnboarding() },
                    { p1.setLoginRequestTrueOnError() }
                )

                p1.sectionTracker.section = "Onboarding"

                // These four calls run only when the session reports not logged. The radio and
                // search work is launched as coroutines on IO and Default, so this handler goes on
                // without waiting for it.
                if (!p1.settings.value.session.isLogged()) {
                    p1.logMessage("anonymousLoginSuccess if islogged")
                    val radio = p1.radio.value
                    radio.launch(Dispatchers.IO) { radio.onLogin() }
                    p1.ads.value.onUserLogged(true)
                    p1.network.value.setUserLoggedOut(true)
                    val search = p1.search.value
                    val onLocationsSaved = { p1.onLocationsSaved() }
                    search.launch(Dispatchers.Default) { onLocationsSaved() }
                }

                // A missing "deviceNotificationsEnabled" counts as false, so the device token is
                // reset with onDeviceTokenReset as its completion callback.
                if (!p1.appPreferences.storage.sharedPreferences.getBoolean("deviceNotificationsEnabled", false)) {
                    p1.logMessage("not getIsDeviceNotificationsEnabled")
                    p1.session.value.resetTokenUseCase { p1.onDeviceTokenReset() }
                }

                // Splash ads load in a coroutine that receives two callbacks: one to manage the
                // splash ads and one to load the onboarding list props.
                val onSplashAds = { p1.manageFakeSplashAds() }
                val onOnboardingProps = { p1.loadOnboardingListProps() }
                val splashAds = p1.splashAds
                splashAds.launch { splashAds.loadSplashAds(onSplashAds, onOnboardingProps) }

                // This marker is logged once the launches are started, which may be before the
                // launched work completes.
                p1.logMessage("anonymousLoginSuccess2")
            }
        }
 
    }
    /**
     * Kind 14 builds a playable audio from the last program entity and passes it to the view
     * model's playback use case.
     */
    14 -> {
        val p = data as DetailDomainEntity.LastProgramDomainEntity
        val p1 = receiver as ProgramDetailFragment
        val viewModel = p1.viewModel
        val audio = DetailDomainEntity.LastProgramDomainEntity.build(p)
        viewModel.audioPlaybackUseCase.value.play(audio)
    }
