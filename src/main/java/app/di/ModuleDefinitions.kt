/*
 * Declares three Koin modules that wire the app's object graph: data-layer singletons, domain use
 * cases built from them, and ViewModels built from both. Each get() is resolved by the type of the
 * constructor parameter it fills, so every such type needs a loaded definition, or resolution
 * fails when the instance is first requested.
 */
package app.di

import alarms.GetAlarm
import alerts.GetAlertTags
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaViewModel
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerViewModel
import common.Ref
import device.DeviceDataSource
import favourites.FavouritesRepositoryImpl
import firebase.FirebaseEventLogger
import app.lowdelay.GetMaxLowDelayUseCase
import app.login.LoginUseCase
import login.LogoutUseCase
import media.MediaItemMapper
import onboarding.OnboardingViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import playback.GetLiveProgram
import playback.GetStationSchedule
import playersettings.GetPlayerPreferences
import podcastapi.PodcastApi
import podcasts.PodcastsRepositoryImpl
import preferences.PreferencesRepository
import profile.GetUser
import profile.UpdateUser
import app.belvilin.BelviLin
import progress.GetProgressLive
import remoteconfig.ConfigRepositoryImpl
import repository.SessionRepository
import retrofit2.Retrofit
import sessionapi.SessionApiService
import stations.GetUserStations
import stationsapi.StationsApi
import storage.PreferencesStorage
import subscriptions.CheckSubscription
import subscriptions.GetSubscriptionStatus

/**
 * single creates one instance per Koin container on first request, and every later get() returns
 * that same instance.
 */
val data_module = module {
    single { FirebaseEventLogger(get(), get(), get()) }
    single { PreferencesRepository(PreferencesStorage(androidContext())) }
    // StationsApi, BelviLin and PodcastApi are all created from the Retrofit instance qualified
    // "ser_retrofit". A Retrofit lookup without this qualifier would not match that named
    // definition.
    single { get<Retrofit>(named("ser_retrofit")).create(StationsApi::class.java) }
    single { get<Retrofit>(named("ser_retrofit")).create(BelviLin::class.java) }
    single { SessionRepository(get(), get(), get(), get(), get()) }
    single { ConfigRepositoryImpl(get()) }
    single { FavouritesRepositoryImpl(get()) }
    single { PodcastsRepositoryImpl(get()) }
    single { DeviceDataSource(androidContext()) }
    // SessionApiService is created from the Retrofit qualified "session_retrofit" rather than the
    // one the other three APIs use.
    single { get<Retrofit>(named("session_retrofit")).create(SessionApiService::class.java) }
    single { get<Retrofit>(named("ser_retrofit")).create(PodcastApi::class.java) }
}
/**
 * factory builds a new instance on every get(), so no two consumers share a use case. The single
 * definitions those use cases depend on are still shared.
 */
val domain_module = module {
    factory { MediaItemMapper() }
    factory { GetMaxLowDelayUseCase(get()) }
    factory { LogoutUseCase(get()) }
    factory { CheckSubscription(repository = get()) }
    factory { LoginUseCase(get(), get(), get()) }
    factory {
        GetUserStations(
            repository = get(),
            localRepository = get(),
            isLogged = get()
        )
    }
    factory { GetProgressLive(get()) }
    factory { GetAlertTags(repository = get()) }
    factory { GetSubscriptionStatus(get(), get()) }
    factory { GetLiveProgram(get(), get(), get()) }
    factory { GetStationSchedule(get()) }
    factory { GetPlayerPreferences(get()) }
    factory { GetAlarm(repository = get()) }
    factory { GetUser(get()) }
    factory { UpdateUser(get()) }
    // Because Ref is a factory, each consumer gets its own Ref instead of a shared one.
    factory { Ref() }
}
val presentation_module = module {
    viewModel {
        RenraRiaViewModel(
            get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    // Each argument is resolved by its parameter type. Adding a constructor parameter needs a
    // matching definition in one of these modules.
    viewModel {
        MinimizedPlayerViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    viewModel { OnboardingViewModel(get()) }
}
