/*
 * Sets up process-wide services at start-up: dependency injection, image loading, consent, push,
 * and an inline start-up sequence for an ads SDK. That sequence covers privacy values,
 * registration, metrics, lifecycle handling, logging and MRAID versions. Koin must be started
 * before any lazy property below is read, since each one resolves from it. The ads block writes
 * static state on AppContext, MetricsRecorder, PersistentStore and MraidSettings that other code
 * reads afterwards. The class also receives its own activity callbacks: it logs every destroyed
 * activity to Crashlytics and clears the auto-mode flag after activities other than the welcome
 * and fake splash screens.
 */
package com.nordetor.ser

import adlevels.Verbosity
import adlogging.LogCategory
import adlogging.LogLevel
import admetrics.ErrorReporter
import admetrics.MetricsRecorder
import adprivacy.PrivacyManager
import app.adinfo.AdLogger
import app.adinfo.AppContext
import adsdk.AssetUtils
import adsdk.BackgroundExecutor
import adsdk.ConfigLoader
import adsdk.LifecycleHandler
import adsdk.MraidPolicy
import adsdk.MraidSettings
import adsdk.NetworkInfo
import app.adinfo.PersistentStore
import adsdk.RemoteConfig
import app.adinfo.StringUtils
import app.adinfo.ViewUtils
import adsettings.LogSettings
import adsettings.MetricsLock
import advertising.AdConfig
import android.app.Activity
import android.app.Application
import android.app.UiModeManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.webkit.WebView
import apsmodel.DeviceInfo
import apsmodel.MetricsConfig
import apsmodel.SdkInfo
import app.target.Utils
import callbacks.ReadyCallback
import com.google.android.gms.ads.MobileAds
import com.marfeel.compass.tracker.CompassTracking
import com.urbanairship.UAirship
import coil.Coil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.ImageLoaderProviderImpl
import di.AppKoin
import encoding.IdEncoder
import interceptors.TodInterceptor
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import java.io.IOException
import java.util.Arrays
import logging.AppLogger
import org.koin.android.ext.android.get
import org.koin.core.context.startKoin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import repository.LaunchRepository
import services.LaunchService
import setup.ReService
import splash.SplashConfig
import app.callbacks2.MultiLambda
import tasks.ContextTask
import app.audio.CurrentActivityTracker
import viewmodel.AppStateViewModel

/**
 * Registers itself for activity callbacks in onCreate, and only the destroy-related callbacks do
 * any work.
 */
class SERApplication : Application(), Application.ActivityLifecycleCallbacks {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Each of these lazies resolves from Koin on first read, so none may be read before Koin has
     * started in onCreate. With LazyThreadSafetyMode.NONE, reads from
     * two threads at once could resolve twice.
     */
    private val todInterceptorLazy: TodInterceptor by lazy(LazyThreadSafetyMode.NONE) {
        get<TodInterceptor>()
    }

    private val reServiceLazy: ReService by lazy(LazyThreadSafetyMode.NONE) {
        get<ReService>()
    }

    private val activityTrackerLazy: CurrentActivityTracker by lazy(LazyThreadSafetyMode.NONE) {
        get<CurrentActivityTracker>()
    }

    private val launchServiceLazy: LaunchService by lazy(LazyThreadSafetyMode.NONE) {
        get<LaunchService>()
    }

    private val appStateLazy: AppStateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        get<AppStateViewModel>()
    }

    private val launchRepositoryLazy: LaunchRepository by lazy(LazyThreadSafetyMode.NONE) {
        get<LaunchRepository>()
    }

    private val splashConfigLazy: SplashConfig by lazy(LazyThreadSafetyMode.NONE) {
        get<SplashConfig>()
    }

    /**
     * Refers to the AdConfig object itself, so the assignments in onCreate change its shared
     * settings.
     */
    private val adConfig = AdConfig

    /**
     * Order matters here: Koin starts before anything calls get() or reads a lazy, and the ads
     * settings are assigned before the block that checks them.
     */
    override fun onCreate() {
        super.onCreate()

        IdEncoder.key = "YOUR_SECRET_KEY"

        /** Dependency injection start-up */
        val appDeclaration = MultiLambda(this, 9)
        // Starts Koin with the declarations built by MultiLambda, and every get() and lazy read
        // below depends on this call having run.
        startKoin { appDeclaration(this) }

        // Routes activity callbacks to the override methods at the end of this class.
        registerActivityLifecycleCallbacks(this)

        get<NetworkChangeReceiver>()

        // Stores the application context rather than an Activity, so Utils never holds an
        // activity.
        applicationContext?.also { context ->
            Utils.APP_CONTEXT = if (context is Activity) context.applicationContext else context
        }
        // Both flags are reset to false on each process start.
        Utils.APP_STATE = false
        Utils.APP_CALL_STATE = false

        /** Marfeel Compass */
        CompassTracking.initialize(applicationContext, "YOUR_MARFEEL_ACCOUNT_ID")

        val imageLoaderFactory = ImageLoaderProviderImpl(this@SERApplication)
        // Setting the factory drops any loader built before it.
        Coil.setImageLoader(imageLoaderFactory)

        /** Didomi gestión consentimiento RGPD */
        try {
            // Any exception from initialize or onReady is caught and logged, so a failure in the
            // consent SDK does not stop the rest of onCreate.
            Didomi.getInstance().initialize(
                    this@SERApplication,
                    DidomiInitializeParameters("YOUR_DIDOMI_API_KEY", null, null, null, false))
            Didomi.getInstance().onReady(ReadyCallback(13))
        } catch (e: Exception) {
            AppLogger.error("Error while initializing the Didomi SDK, $e")
        }

        // Resolving the service also creates it through the injector.
        reServiceLazy
        // Publishes the resolved interceptor through AppKoin's static field.
        AppKoin.todInterceptor = todInterceptorLazy

        // Turns on user notifications for push on every start.
        UAirship.shared().pushManager.userNotificationsEnabled = true

        // The tracker receives the same activity callbacks as this class.
        registerActivityLifecycleCallbacks(activityTrackerLazy)

        val context = applicationContext

        // These values feed the ads block below; because appKey is assigned just before the check,
        // the isNotEmpty branch is entered.
        adConfig.adUnit = "/1234567/example_app/android"
        adConfig.appKey = "YOUR_APS_APP_KEY"
        adConfig.logging = true

        MobileAds.initialize(context)

        if (adConfig.appKey.isNotEmpty()) {

            val appKey = adConfig.appKey
            if (StringUtils.isNullOrEmpty(appKey)) {
                synchronized(MetricsLock::class.java) {}
                MetricsRecorder.Tracker.logEvent("initCallFailed", appKey, null)
            }

            // AppContext.instance is set later in this block, so a second pass takes the else-if
            // path, which only swaps the key.
            val isAlreadyInitialized = AppContext.instance != null

            if (!isAlreadyInitialized) {
                // Reads the privacy strings stored in the shared preferences.
                val privacyManager = PrivacyManager.shared
                // The started flag makes the preference reads and the listener registration happen
                // once per process.
                if (!privacyManager.started) {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                    if (preferences != null) {
                        // A read error is reported and treated as an absent value, so the TC
                        // string becomes null instead of stopping start-up.
                        val tcString = try {
                            preferences.getString("IABTCF_TCString", null)
                        } catch (e: Exception) {
                            ErrorReporter.report(LogLevel.FATAL, LogCategory.EXCEPTION,
                                    "Error reading the shared pref value", e)
                            null
                        }
                        val privacyValues = privacyManager.values
                        privacyValues.setTcString(tcString)
                        // A stored 1 gives true, 0 gives false, and a missing key or a read error
                        // gives null, meaning unknown.
                        val gdprApplies: Int? = try {
                            if (preferences.contains("IABTCF_gdprApplies")) {
                                preferences.getInt("IABTCF_gdprApplies", 0)
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            ErrorReporter.report(LogLevel.FATAL, LogCategory.EXCEPTION,
                                    "Error reading the shared pref value", e)
                            null
                        }
                        privacyValues.gdprApplies = if (gdprApplies != null) gdprApplies == 1 else null
                        privacyManager.update()
                        // From here on, later preference changes reach
                        // privacyManager.preferenceListener.
                        preferences.registerOnSharedPreferenceChangeListener(privacyManager.preferenceListener)
                    }
                    privacyManager.started = true
                }

                val registration = AppContext()
                // A key that is blank after trimming is reported and then thrown, and the
                // exception propagates out of onCreate.
                if ("" == appKey.trim()) {
                    val error = IllegalArgumentException(
                            "Invalid parameters for initialization. SDK initialize failed due to invalid registration parameters")
                    ErrorReporter.report(LogLevel.FATAL, LogCategory.EXCEPTION,
                            "Invalid parameters for initialization. SDK initialize failed due to invalid registration parameters",
                            null)
                    throw error
                }
                // On API 26 and later with no WebView provider, only an error is reported and the
                // SDK fields below stay unassigned; AppContext.instance is still set afterwards.
                if (Build.VERSION.SDK_INT >= 26 && WebView.getCurrentWebViewPackage() == null) {
                    ErrorReporter.report(LogLevel.FATAL, LogCategory.LOG,
                            "No WebView installed on device. APS SDK failed to initialize", null)
                } else {
                    AppContext.appKey = appKey
                    AppContext.context = context.applicationContext
                    ErrorReporter.init(AppContext.context)
                    ErrorReporter.sdkVersion = "aps-android-11.1.1"
                    val sdkContext = AppContext.context
                    if (sdkContext != null) {
                        val metrics = DisplayMetrics()
                        // framework becomes "unity" only if the Unity player class loads;
                        // otherwise it stays "native".
                        var framework = "native"
                        try {
                            Class.forName("com.unity3d.player.UnityPlayerActivity")
                            framework = "unity"
                        } catch (e: ClassNotFoundException) {
                        }
                        val deviceType = if (ViewUtils.isTablet()) "tablet" else "phone"
                        val orientation = ViewUtils.orientation(metrics, "portrait")
                        val connectionType = NetworkInfo.connectionType()
                        val registeredKey = AppContext.appKey
                        // A RuntimeException here is reported and start-up continues without these
                        // metrics.
                        try {
                            LogSettings.level = Verbosity.All
                            MetricsRecorder.deviceInfo = DeviceInfo(framework, orientation, deviceType, connectionType, null)
                            MetricsRecorder.sdkInfo = SdkInfo("aps-android-11.1.1", registeredKey)
                            MetricsRecorder.context = sdkContext
                            MetricsRecorder.Tracker.start()
                        } catch (e: RuntimeException) {
                            ErrorReporter.report(LogLevel.FATAL, LogCategory.EXCEPTION,
                                    "Error in initializing the ApsMetrics", e)
                        }
                    }

                    // The override is a JSON string in PersistentStore. A missing key yields null,
                    // and bad JSON or any other error is logged and also yields null, so
                    // applyConfig runs only with a parsed config.
                    val metricsConfig = try {
                        PersistentStore.getInstance()
                        val configOverride = PersistentStore.read(String::class.java,
                                "amzn-dtb-metrics-config-override") as String?
                        if (configOverride != null) {
                            MetricsConfig.parse(JSONObject(configOverride))
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        LogSettings.log("I", "Failed to retrieve metrics config override: " + e.message)
                        null
                    }
                    if (metricsConfig != null) {
                        MetricsRecorder.applyConfig(metricsConfig)
                    }

                    // A new PersistentStore becomes the shared instance used by the reads and
                    // writes that follow.
                    PersistentStore.instance = PersistentStore()
                    context.checkCallingOrSelfPermission("android.permission.INTERNET")
                    // -1 is PackageManager.PERMISSION_DENIED; a missing INTERNET permission is
                    // only logged and start-up continues.
                    if (context.checkCallingOrSelfPermission("android.permission.INTERNET") == -1) {
                        AdLogger.error("d",
                                "Network task cannot commence because the INTERNET permission is missing from the app's manifest.")
                    }
                    // The version marker is written only when none is stored, so an existing value
                    // is kept.
                    val versionInUse = PersistentStore.read(String::class.java, "amzn-dtb-version_in_use") as String?
                    if (versionInUse == null || StringUtils.isNullOrEmpty(versionInUse)) {
                        PersistentStore.write("11.1.1", "amzn-dtb-version_in_use")
                    }
                    BackgroundExecutor.execute(ContextTask(AppContext.context, 14))
                    // Each pass through this branch starts with an empty map of extra parameters.
                    AppContext.extraParameters = HashMap()

                    // A missing or malformed asset is logged at debug level and leaves
                    // distribution unset; a marker without the "distribution" key is logged at
                    // info level instead.
                    val distributionMarker = try {
                        JSONObject(AssetUtils.readAsset("aps_distribution_marker.json"))
                    } catch (e: IOException) {
                        AdLogger.debug("Fail to load aps_distribution_marker.jsonfrom asset folder")
                        null
                    } catch (e: JSONException) {
                        AdLogger.debug("Fail to parse aps_distribution_marker.json to JSON from asset folder")
                        null
                    }
                    if (distributionMarker != null) {
                        try {
                            AppContext.distribution = distributionMarker.getString("distribution")
                        } catch (e: Exception) {
                            AdLogger.info("Unable to get distribution place value")
                        }
                    }
                }
                // Assigned even when the WebView check failed, which sends later passes to the
                // else-if branch.
                AppContext.instance = registration
                PrivacyManager.shared.update()
                RemoteConfig.getInstance()
                // Config is loaded now unless remote config sets config_in_init to false, and the
                // default is true.
                if (RemoteConfig.getInstance().getBoolean("config_in_init", true)) {
                    ConfigLoader.load()
                }
            } else if (appKey != AppContext.appKey) {
                // Another key was registered before: keep the latest one.
                AppContext.appKey = appKey
                // A key change also replaces the shared store, as the first-pass path does.
                PersistentStore.instance = PersistentStore()
            }

            // Application life-cycle callbacks of the ads SDK
            val registration = AppContext.instance
            // Each pass creates and registers a new handler, and both LifecycleHandler.current and
            // the registration point to the newest one.
            val lifecycleHandler = LifecycleHandler()
            val application = context.applicationContext as Application?
            if (application != null) {
                lifecycleHandler.attach(context)
                application.registerActivityLifecycleCallbacks(lifecycleHandler)
            }
            LifecycleHandler.current = lifecycleHandler
            registration.lifecycleHandler = lifecycleHandler

            // Config is requested only when the stored app key is present and not blank.
            if (PersistentStore.getInstance() != null) {
                PersistentStore.getInstance()
                if (!StringUtils.isNullOrBlank(PersistentStore.storedAppKey())) {
                    AppContext.requestConfig()
                }
            }

            synchronized(MetricsLock::class.java) {}
            // Increments the stored count of init calls and logs the new value as a string.
            val initCallCount = AppContext.initCallCount + 1
            AppContext.initCallCount = initCallCount
            MetricsRecorder.Tracker.logEvent("initCall", initCallCount.toString(), null)

            // Testing is only enabled outside of an app store installation.
            val enableTesting = adConfig.logging
            if (enableTesting) {
                try {
                    if (!enableTesting) {
                        AppContext.testMode = false
                    } else {
                        val sdkContext = AppContext.context
                        // Test mode is turned on only when no installer package is recorded for
                        // the app, as with a sideloaded install.
                        val installerPackageName = sdkContext.packageManager.getInstallerPackageName(sdkContext.packageName)
                        if (installerPackageName == null || installerPackageName.length <= 0) {
                            AppContext.testMode = enableTesting
                            AdLogger.testMode = enableTesting
                        }
                    }
                } catch (e: RuntimeException) {
                    // A failure while checking the installer is reported at error level and
                    // start-up continues.
                    ErrorReporter.report(LogLevel.ERROR, LogCategory.EXCEPTION, "Fail to execute enableTesting method", e)
                }
            }

            // Logging is enabled on every pass. AdLogger is set to level 1 and LogSettings to the
            // first declared Verbosity constant, and a failure is reported without stopping
            // start-up.
            AppContext.loggingEnabled = true
            try {
                AdLogger.level = 1
                LogSettings.level = Verbosity.values()[0]
            } catch (e: RuntimeException) {
                ErrorReporter.report(LogLevel.ERROR, LogCategory.EXCEPTION, "Fail to execute enableLogging method", e)
            }

            // This fixed list of three versions is never empty, so MraidSettings.versions is
            // always replaced with a new array holding them.
            val customVersions = listOf("1.0", "2.0", "3.0").toTypedArray()

            if (customVersions.isNotEmpty()) {
                MraidSettings.versions = JSONArray()
                // Each version is checked against the known list; an unknown one only triggers a
                // warning and is still added.
                val knownVersions = Arrays.asList(*MraidSettings.knownVersions)

                for (s in customVersions) {
                    if (s == null) {
                        AdLogger.error("y", "null custom version supplied")
                    } else {
                        // Unknown versions are only reported, they are still added
                        if (!knownVersions.contains(s)) {
                            AdLogger.warn("y", "custom version \"${s}\" is not valid")
                        }
                        MraidSettings.versions.put(s)
                    }
                }
            }
            // Sets AppContext's policy to CUSTOM and leaves MraidSettings with no custom policy
            // object and policyApplied false.
            MraidSettings.customPolicy = null
            MraidSettings.policyApplied = false
            AppContext.mraidPolicy = MraidPolicy.CUSTOM
            MraidSettings.customPolicy = null
            MraidSettings.policyApplied = false
        }

        // Runs whether or not the ads block ran.
        MobileAds.setAppMuted(true)

        val modeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager

        /** Auto mode status */
        if (modeManager.currentModeType == Configuration.UI_MODE_TYPE_CAR) {
            // Auto mode is set to true only when the UI mode type is car; otherwise it is left as
            // it was.
            appStateLazy.autoMode.postValue(true)
        }

        /** Is fake splash active */
        appStateLazy.fakeSplashActive.setValue(splashConfigLazy.fake.value)
    }

    /**
     * The callbacks from created through save-state do nothing here.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Records a non-fatal exception for every destroyed activity, whichever activity it is.
     */
    override fun onActivityDestroyed(activity: Activity) {
        FirebaseCrashlytics.getInstance().recordException(Exception("Registro logs fallo splash"))
    }

    /**
     * Android calls this only on API 29 and later. Auto mode is cleared after any activity whose
     * class name contains neither WelcomeAppActivity nor FakeSplashActivity, so finishing the
     * splash screens keeps a true value set in onCreate.
     */
    override fun onActivityPostDestroyed(activity: Activity) {
        super.onActivityPostDestroyed(activity)
        if (!activity.localClassName.contains("WelcomeAppActivity") &&
            !activity.localClassName.contains("FakeSplashActivity")) {
            appStateLazy.autoMode.postValue(false)
        }
    }
}
