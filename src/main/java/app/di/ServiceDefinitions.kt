/*
 * Declares the service Koin module, which holds the network setup, repositories, use cases and
 * view models. A Connectivity singleton is seeded from the currently active network and is then
 * handed to a ConnectivityCallback that receives later network changes. One
 * ConnectivityInterceptor singleton is shared by two separately configured w_2 builds: an
 * unqualified one and one named "ser_retrofit". VideoContentApi is created from the named build.
 * The use cases and most view models are factories that resolve their collaborators through get on
 * every request, so each type they ask for must be declared in some loaded module.
 */
package app.di

import ads2.AdsConfigApplier
import ads2.AdsRepository
import alarm.AlarmHolder
import alert.AlertScheduler
import analytics.AnalyticsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.video.VideoContentApi
import auth.HeaderInterceptor
import auth.TokenAuthenticator
import app.player2.CacheStore
import ci.v
import connectivity.Connectivity
import connectivity.ConnectivityCallback
import debug.DebugDeviceIdProvider
import download.DownloadQueue
import live.flow.EventMapper
import gj.w_2
import offline.ConnectivityInterceptor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import localization.LocalizationSource
import logging.Logger
import menu.MenuProvider
import miniplayer.RadioDataRepository
import miniplayer.StartMiniPlayerUseCase
import navigation.Navigator
import notification.NotificationPermissionUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.location.PermissionRequest
import platform.AlertManager
import playback.PlaybackViewModel
import player.StartPlayerUseCase
import playerprefs.PlayerPreferencesDataSource
import playersettings.PlayerSettings
import preferences.StationPreferences
import login.coroutines.NewsRepository
import repository.PlayerPreferencesRepository
import repository.SessionRepository
import login.coroutines.UserRepository
import request.RequestInterceptor
import app.player.PlayerSeekHandler
import station.Stations
import subscription.PartnerSubscriptionValidationUseCase
import subscription.PremiumCheckUseCase
import subscription.SubscriptionCheckUseCase
import tracking.EventTrackingViewModel
import translations.LocalizationApi
import ui.MainHeadingViewModel
import ui.PlayerFragmentViewModel
import validation.PlatformValidationRepository

fun service() = module {
    // Connectivity state initialised from the transport of the active network.
    single {
        val context: Context = androidContext()
        val connectivity = Connectivity()
        connectivity.status = ""
        Logger.log("SERDownloadManager :: init SERConnectivity")
        // The safe cast gives null if the system service is unavailable, and in that case no
        // callback is registered and isWifi is left untouched.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (manager != null) {
            manager.isActiveNetworkMetered
            Logger.log("SERDownloadManager :: request network")
            // The ConnectivityCallback holds the same Connectivity object that this single
            // returns, so updates made through the callback are seen by every consumer of the
            // singleton.
            manager.requestNetwork(NetworkRequest.Builder().build(), ConnectivityCallback(connectivity))
            // activeNetwork is null when no network is up, and getNetworkCapabilities then returns
            // null. For example, with no network, or with only a cellular network active, the
            // expression yields false, and isWifi becomes true only when the active network has a
            // Wi-Fi transport.
            val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            connectivity.isWifi = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
        }
        connectivity
    }
    factory {
        // Each injection creates a new DownloadQueue, so two consumers share a queue only if one
        // passes it to the other.
        DownloadQueue()
    }
    single {
        SessionRepository()
    }
    single {
        val builder = w_2.b_2()
        builder.b("https://api.example/app/")
        builder.a(hj.a_2.c())
        val httpClient = vi.w_2.a_2()
        // get returns the ConnectivityInterceptor singleton declared further down. Declaration
        // order inside the module does not matter, because Koin resolves the dependency when this
        // single is first requested.
        httpClient.a(get<ConnectivityInterceptor>())
        httpClient.a(Ii.a_2().apply {
            // Bodies are logged only in debuggable builds.
            b = if ((androidContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) Ii.a_2.a_3.BODY else Ii.a_2.a_3.NONE
        })
        val unit = TimeUnit.SECONDS
        httpClient.b(unit)
        httpClient.c(unit)
        httpClient.d(unit)
        // Only this unqualified build receives HeaderInterceptor, RequestInterceptor and the
        // TokenAuthenticator; the "ser_retrofit" build below gets none of the three.
        httpClient.a(HeaderInterceptor())
        httpClient.a(RequestInterceptor())
        httpClient.g = get<TokenAuthenticator>()
        builder.b = vi.w_2(httpClient)
        builder.c()
    }
    single {
        ConnectivityInterceptor(androidContext())
    }
    single {
        StationPreferences(get<SharedPreferences>(named("preferences")), Stations.defaultStation)
    }
    single {
        // The qualifier selects the "ser_retrofit" instance, not the unqualified one above.
        // VideoContentApi is therefore built from the setup that lacks HeaderInterceptor,
        // RequestInterceptor and TokenAuthenticator.
        get<w_2>(named("ser_retrofit")).b(VideoContentApi::class.java)
    }
    single {
        LocalizationSource(get<LocalizationApi>())
    }
    factory {
        DebugDeviceIdProvider()
    }
    factory {
        Navigator()
    }
    single(named("ser_retrofit")) {
        val builder = w_2.b_2()
        builder.b("https://mobile.example/")
        builder.a(hj.a_2.c())
        val httpClient = vi.w_2.a_2()
        // Here the logging object is added before the ConnectivityInterceptor, which is the
        // reverse of the order used in the unqualified build.
        httpClient.a(Ii.a_2().apply {
            // Bodies are logged only in debuggable builds.
            b = if ((androidContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) Ii.a_2.a_3.BODY else Ii.a_2.a_3.NONE
        })
        httpClient.a(get<ConnectivityInterceptor>())
        val unit = TimeUnit.SECONDS
        httpClient.b(unit)
        httpClient.c(unit)
        httpClient.d(unit)
        builder.b = vi.w_2(httpClient)
        builder.c()
    }
    factory {
        // Declared as a plain factory, so each get returns a new PlaybackViewModel that is not
        // tied to any ViewModelStore. PlayerFragmentViewModel and MainHeadingViewModel are
        // declared the same way.
        PlaybackViewModel()
    }
    factory {
        AlertScheduler(get<AlarmHolder>())
    }
    factory {
        SubscriptionCheckUseCase(get<AdsRepository>(), get<AdsConfigApplier>())
    }
    factory {
        PartnerSubscriptionValidationUseCase(get<AdsRepository>())
    }
    factory {
        NotificationPermissionUseCase(get<PermissionRequest>(), get<UserRepository>())
    }
    factory {
        EventMapper()
    }
    factory {
        StartMiniPlayerUseCase(get<RadioDataRepository>())
    }
    factory {
        PremiumCheckUseCase(get<AdsRepository>())
    }
    factory {
        PlatformValidationRepository(get<AlertManager>())
    }
    factory {
        MenuProvider(get<NewsRepository>())
    }
    factory {
        StartPlayerUseCase(get<PlayerSettings>())
    }
    factory {
        PlayerSeekHandler(get<CacheStore>())
    }
    factory {
        PlayerFragmentViewModel()
    }
    factory {
        MainHeadingViewModel()
    }
    factory {
        PlayerPreferencesDataSource(get<PlayerPreferencesRepository>())
    }
    // The viewModel DSL registers EventTrackingViewModel so that it is obtained through the
    // Android ViewModel mechanism. When requested that way, one instance is kept per owner instead
    // of a new one being made on every request.
    viewModel {
        EventTrackingViewModel(get<AnalyticsManager>())
    }
}

/**
 * Adds an element to the accumulated context; elements of type [v] are added as the context returned by [v.m0].
 */
val foldContextElement: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { result, element ->
    if (element is v) result + element.m0() else result + element
}
