/*
 * Registers in one Koin module how the container builds each feature-area type. Single entries
 * create one instance per container on first request and reuse it; factory entries build a new
 * instance on every request. The ...Of forms call the referenced constructor and resolve each
 * parameter by type from the container, so every parameter type must itself be registered. Lambda
 * entries build the object by hand from the Android context, a named Retrofit or string resources.
 * AlarmScheduler and SessionData are bound to concrete classes, so callers must ask for the
 * interface type to get those bindings.
 */
package app.features

import ads.ConsentFlag
import ads.NewsAdsInteractor
import ads.SectionAdsInteractor
import alarm.AlarmHolder
import alarm.AlarmScheduler
import androidx.room.Room
import app.alarm.StopMediaAlarmScheduler
import app.alarm2.AlarmRepositoryHolder
import app.audio.HomeAudioController
import app.belvilin.BelviLin
import app.cover.loader.CoverSectionsLoader
import app.cover.loader.RepositoryWrapper
import app.livedata.Ref
import app.location.PermissionRequest
import app.login.LoginDependencies
import app.login.LoginViewModel
import app.news.GrillAlternativeViewHolder
import app.news.ManageProgramsRef
import app.news.NewsDataSourceImpl
import app.news.NewsHomeViewModel
import app.news.PodcastPlayerState
import app.news.ReviewsRepositoryImpl
import app.player.CueObserverViewModel
import app.player.MetadataObserverViewModel
import app.player.PlayAudioViewModel
import app.player.PlayStreaming
import app.player.PlaybackPauser
import app.player.PlaybackQueue
import app.player.PlayerSeekHandler
import app.player.StatePlayerViewModel
import app.player.TodObserverViewModel
import app.podcast2.PodcastItemFetcher
import app.preferences.ModificationCoroutineScope
import app.preferences.RegisterFormViewModel
import app.programs.ContentState
import app.radio.NetworkMonitor
import app.userpreferences.UserPreferencesManager
import app.validation.PasswordValidator
import auth.AnonymousLogin
import auth.FirebaseSessionData
import auth.SessionData
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastListLoader
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import com.nordetor.serdownloadmanager.data.room.MediaDatabase
import component.InjectedComponent
import data.ErrorHandler
import domain.MyContentRefresher
import domain.SizeWarningInteractor
import network.SettingsViewModelFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import playback.PlaybackViewModel
import podcastref.ManagePodcastRef
import remote.RemoteDataSourceImpl
import retrofit2.Retrofit
import search.SearchQueryHandler
import services.FeatureFlags
import session.SessionRegistry
import session.SessionStorage
import timer.TimerLive
import usecases.AnalyticsTracker
import usecases.DownloadsStore
import usecases.FavouritesStore
import usecases.PresenterStore

/**
 * Definitions of the feature areas (alerts, favourites, downloads, player, search...).
 */
val featuresModule = module {
    singleOf(::AlarmHolder)
    singleOf(::AlarmRepositoryHolder)
    // Requests for AlarmScheduler share this one instance, while a request for
    // StopMediaAlarmScheduler itself goes to its separate factory entry and gets a new instance
    // each time.
    single<AlarmScheduler> { StopMediaAlarmScheduler(androidContext(), get()) }
    factoryOf(::AnonymousLogin)
    factoryOf(::AudioEntity)
    // Needs a Retrofit registered under the qualifier ser_retrofit; Retrofit generates the
    // BelviLin implementation once and it is then reused.
    single { get<Retrofit>(named("ser_retrofit")).create(BelviLin::class.java) }
    factoryOf(::ConsentFlag)
    // This is the imported app.programs.ContentState; the fully qualified content.ContentState
    // registered below is a different type with its own entry.
    factoryOf(::ContentState)
    factoryOf(::CoverSectionsLoader)
    factory { DownloadsStore(get()) }
    // The settings' stores: consent state, Wi-Fi only, confirm before download, maximum storage.
    factory { content.ContentState() }
    factoryOf(::PresenterStore)
    factoryOf(::FavouritesStore)
    factoryOf(::AnalyticsTracker)
    factoryOf(::CueObserverViewModel)
    singleOf(::ErrorHandler)
    factoryOf(::FeatureFlags)
    singleOf(::GrillAlternativeViewHolder)
    singleOf(::HomeAudioController)
    factoryOf(::InjectedComponent)
    factoryOf(::LoginDependencies)
    singleOf(::LoginViewModel)
    factoryOf(::ManagePodcastRef)
    factoryOf(::ManageProgramsRef)
    // Double-checked locking: an already-set static MediaDatabase.instance is returned; otherwise
    // it is checked again inside a lock on MediaDatabase so two threads cannot both build it. Only
    // then is a Room database named media_database built on the application context and stored
    // back, so the Koin single and the static field hold the same database.
    single { MediaDatabase.instance ?: synchronized(MediaDatabase) { MediaDatabase.instance ?: Room.databaseBuilder(androidContext().applicationContext, MediaDatabase::class.java, "media_database").build().also { MediaDatabase.instance = it } } }
    factoryOf(::MetadataObserverViewModel)
    factoryOf(::ModificationCoroutineScope)
    factoryOf(::MyContentRefresher)
    factoryOf(::NewsDataSourceImpl)
    singleOf(::NetworkMonitor)
    factoryOf(::NewsAdsInteractor)
    factoryOf(::NewsHomeViewModel)
    factoryOf(::OriginalPodcastListLoader)
    factoryOf(::PasswordValidator)
    factoryOf(::PermissionRequest)
    factoryOf(::PlayAudioViewModel)
    factoryOf(::PlayStreaming)
    factoryOf(::PlaybackPauser)
    factoryOf(::PlaybackQueue)
    factoryOf(::PlaybackViewModel)
    singleOf(::PlayerSeekHandler)
    factoryOf(::PodcastItemFetcher)
    factoryOf(::PodcastPlayerState)
    factoryOf(::RadioStationEntity)
    factoryOf(::Ref)
    factoryOf(::RegisterFormViewModel)
    // Built with no arguments, so nothing from the container is injected.
    factory { RemoteDataSourceImpl() }
    factoryOf(::RepositoryWrapper)
    factoryOf(::ReviewsRepositoryImpl)
    singleOf(::SearchQueryHandler)
    factoryOf(::SectionAdsInteractor)
    // Callers ask for SessionData and all share one FirebaseSessionData.
    single<SessionData> { FirebaseSessionData() }
    singleOf(::SessionRegistry)
    factoryOf(::SessionStorage)
    factoryOf(::SettingsViewModelFactory)
    factoryOf(::SizeWarningInteractor)
    factoryOf(::StatePlayerViewModel)
    factoryOf(::StopMediaAlarmScheduler)
    factoryOf(::TimerLive)
    factoryOf(::TodObserverViewModel)
    // The base URL and token are read from string resources only once, when this single is first
    // created.
    single { UserPreferencesManager(androidContext(), androidContext().applicationContext.getString(R.string.podcast_mybase_url), androidContext().getString(R.string.podcast_token)) }
}
