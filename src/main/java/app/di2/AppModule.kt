/*
 * Builds the Koin dependency graph as two Module values. AppModule.module holds mostly
 * process-wide singles, a few per-lookup factories, and qualified SharedPreferences, Retrofit and
 * Firebase entries. The top-level appModule registers constructor-injected factories. Declaring a
 * module builds nothing: Koin runs an entry's lambda or constructor only when a consumer asks for
 * that type, and resolves any get() inside it at that moment. Neither module includes the other,
 * so a definition can only be found if its module is loaded into the container. Every
 * androidContext() call needs the Android Context handed to Koin at startup and throws if none was
 * given.
 */
package app.di2

import accounts.AccountRepository
import ads2.AdsRepository
import alarm.AlarmScheduler
import app.alarm.AlarmStore
import analytics.AnalyticsManager
import android.content.Context
import audio.AudioPlayerController
import audio.AudioRepository
import app.player2.CacheStore
import cast.CastRepository
import cast.CastSessionStore
import catalog.CatalogRepository
import catalog.CatalogService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import comments.CommentLoader
import comments.CommentRepository
import config.RemoteConfigRepository
import config.RemoteConfigStore
import consent.ConsentRepository
import content.ContentRepository
import content.ContentService
import core.AppConfig
import core.ConnectivityWatcher
import core.DateFormatter
import core.DeviceInfo
import core.DispatcherProvider
import core.ErrorHandler
import core.NetworkState
import core.ResourceProvider
import crash.ErrorReporter
import deeplink.DeepLinkHandler
import downloads.DownloadQueue
import downloads.DownloadRepository
import episodes.EpisodeLoader
import episodes.EpisodeRepository
import episodes.EpisodeService
import episodes.EpisodeStore
import app.favorites.FavoritesRepository
import history.HistoryRepository
import home.HomeLoader
import imaging.ImageLoader
import livestream.LiveStreamLoader
import livestream.LiveStreamRepository
import localization.LocalizationSource
import location.LocationRepository
import logging.AppLogger
import login.LoginRepository
import login.LoginService
import login.LoginStatus
import sendmail.SendMailRepository
import media.MediaLoader
import media.MediaRepository
import media.MediaSessionHolder
import messaging.PushTokenRepository
import network.ApiInterceptor
import network.AuthApi
import network.ErrorInterceptor
import network.HttpClientFactory
import network.SessionApi
import network.TokenAuthenticator
import login.coroutines.NewsRepository
import app.notifications.AlertTagsRepository
import app.notifications.NotificationsRepository
import offline.OfflineRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import permissions.PermissionManager
import player.PlaybackStore
import player.PlayerPreferences
import playlists.PlaylistRepository
import playlists.PlaylistService
import playlists.PlaylistStore
import app.prefs2.PreferencesStore
import prefs.UserPreferences
import products.ProductRepository
import products.ProductService
import login.coroutines.ProfileRepository
import programs.ProgramRepository
import radio.RadioRepository
import drabera.RadioService
import rating.RatingRepository
import register.RegisterLoader
import register.RegisterRepository
import retrofit2.Retrofit
import schedule.ScheduleLoader
import schedule.ScheduleRepository
import scores.ScoreLoader
import scores.ScoreRepository
import search.SearchRepository
import app.search2.SearchService
import sections.SectionRepository
import session.SessionManager
import session.SessionPreferences
import session.SessionRepository
import session.SessionStore
import session.SessionTokenStore
import share.ShareHelper
import social.SocialEmbedRepository
import stations.StationRepository
import storage.AppDatabase
import tags.TagRepository
import tags.TagStore
import topics.TopicLoader
import app.tracking.ScreenTracker
import user.UserDataSource
import login.coroutines.UserRepository
import user.UserStore
import video.VideoRepository
import walkthrough.WalkthroughRepository
import widget.WidgetUpdater
import ads2.AdsConfigApplier
import app.alarm.AlarmRepository
import app.alarm.StopMediaAlarmScheduler
import app.push.unsubscribe.AlertsRemoteUseCase
import app.push.unsubscribe.AlertsSettingsUseCase
import app.alerts.AlertsSubscription
import app.push.unsubscribe.EmptyAlertsUseCase
import app.push.unsubscribe.PodcastAlertsUseCase
import app.push.unsubscribe.ProfileViewModel
import app.alerts.PushNotifier
import app.alerts.PushRegistry
import app.alerts.PushSubscriptionStore
import app.push.unsubscribe.PushTopicsHolder
import app.push.unsubscribe.SectionAlertsUseCase
import app.push.unsubscribe.SplashViewModel
import app.push.unsubscribe.StationAlertsUseCase
import app.push.unsubscribe.StationNotificationsObserver
import app.push.unsubscribe.SubscribePodcastPushNotifications
import app.push.unsubscribe.SubscribeProgramPushNotifications
import app.alerts.UnsubscribeRepository
import app.push.unsubscribe.UnsubscribeSectionViewModel
import app.alerts.UnsubscribeUseCase
import app.session.AnonymousLoginUseCase
import app.channels.ChannelRepository
import app.config.ConfigHolder
import app.content.ContentDataSource
import app.content.ContentMapper
import app.content.ContentPreferences
import app.content.ContentRepository as AppContentRepository
import app.content.ContentSource
import app.content.ContentStore
import app.content.DetailHolder
import app.content.ObserveProgramDetailAdsUseCase
import app.content.ProfileDataSource
import app.content.ProfileRepository as AppProfileRepository
import app.content.ProfileSettings
import app.content.ProfileStoreRepository
import app.content.PushAlertsStore
import app.content.PushTopicsRepository
import app.content.SettingsHolder
import app.content.SubscriptionCache
import app.content.SubscriptionDataSource
import app.content.SubscriptionManager
import app.content.SubscriptionRepository
import app.content.SubscriptionStore
import app.controllers.AdsController
import app.controllers.NavigationHelper
import app.controllers.PlayerController
import app.controllers.TrackingManager
import app.cover.CoverLoader
import app.cover.loader.CoverSectionsLoader
import app.cover.CoverSectionsStore
import app.cover.loader.GetBulletins
import app.cover.loader.ProgramsWithAdsState
import app.cover.loader.RepositoryWrapper
import app.cover.loader.MiviRaState2
import app.delay.DelayUseCase
import domain.programdetail.GetProgramDetail
import domain.programdetail.GetSectionDetail
import app.device.DeviceInfo as AppDeviceInfo
import app.errors.ErrorHandler as AppErrorHandler
import app.events.CardMapper
import app.events.EpgRepository
import app.events.EventBus
import app.events.EventPublisher
import app.events.TimerManager
import app.factories.SettingsFactory
import app.factories.SettingsViewModelFactory
import app.geo.GetGeoMessageUseCase
import app.imageloading.ImageLoader as AppImageLoader
import app.images.ImageCache
import app.images.ImageLocalSource
import app.images.ImageRepository
import app.images.ImageSource
import app.images.ImageStore
import app.images.ImageUseCase
import app.localization.LocalizationRepository
import app.login.AttachSocialUseCase
import app.login.LoginDependencies
import app.login.LoginUseCase
import app.login.ProfileEditor
import app.login.ProfileUseCase
import app.login.SendMailUseCase
import app.login.UpdatePasswordUseCase
import app.lowdelay.GetMaxLowDelayUseCase
import app.navigation.BannerProvider
import app.navigation.MenuProvider
import app.news.GetNewsDetail
import app.news.LocalDataSource
import app.news.NewsCache
import app.news.NewsDataSourceImpl
import app.news.NewsHomeViewModel
import app.news.NewsRemoteSource
import app.news.NewsRepository as AppNewsRepository
import app.news.NotificationUseCase
import app.news.PodcastPlayerState
import app.news.ReviewsRepositoryImpl
import app.permissions.PermissionsHolder
import app.playback.AnalyticsTracker
import app.playback.AudioPlaybackUseCase
import app.playback.ContentTabs
import app.playback.MyContentRefresher
import app.playback.OnboardingCache
import app.playback.OnboardingRepository
import app.playback.OnboardingViewModel
import app.playback.PlaybackConfig
import app.playback.PlaybackCoordinator
import app.playback.PlaybackEventSource
import app.playback.PlaybackMetrics
import app.playback.PlaybackPolicy
import app.playback.PlaybackRepository
import app.playback.PlaybackRouter
import app.playback.PlaybackSettings
import app.playback.PlaybackStateSource
import app.playback.PlaybackStore as AppPlaybackStore
import app.playback.PlaybackTracker
import app.playback.PlaybackViewModel
import app.playback.WelcomeViewModel
import app.playbackdelay.PlaybackDelay
import app.player.ConfigStore
import app.player.CueObserverViewModel
import app.player.MetadataObserverViewModel
import app.player.PlayAudioViewModel
import app.player.PlaybackPauser
import app.player.PlaybackQueue
import app.player.PlayerActionHandler
import app.player.PlayerEvents
import app.player.PlayerRepository
import app.player.PlayerSeekHandler
import app.player.PlayerStateHandler
import app.player.PlayerViewModel
import app.player.StatePlayerViewModel
import app.player.TodObserverViewModel
import app.playerevents.PlayerEventSource
import playback.PlayerHolder
import player.preferences.PlayerPreferences as PlayerPreferencesStore
import podcast.domain.ContentUseCase
import podcast.domain.GetAudiosFromPodcast
import podcast.domain.GetCrossPodcastUseCase
import app.podcast.ObserveFavouritesPodcast
import podcast.domain.PodcastViewModel
import podcast.domain.ProductsRepository
import app.preferences.ModificationCoroutineScope
import app.preferences.PreferencesStore as AppPreferencesStore
import app.preferences.PreferencesUseCase
import app.preferences.RegisterFormViewModel
import app.programs.ContentCacheStore
import app.programs.ContentFetcher
import app.programs.ContentLoader
import app.programs.ContentRepository as ProgramsContentRepository
import app.programs.ContentState
import app.programs.ObservableSections
import app.programs.PodcastRepository
import app.programs.ProgramsLoader
import progress.GetProgressLive
import progress.ProgressRepositoryHolder
import progress.ProgressRepositoryWrapper
import app.domain.player.FavoritesViewModel
import app.domain.player.FilterAllStationList
import app.domain.player.GetAllRadioStations
import app.domain.player.GetCurrentRadioStation
import app.domain.player.GetRadioStationsByLocation
import app.domain.player.ObserveFavouriteRadioStation
import app.radio.RadioStationCache
import app.radio.RadioStationMapper
import app.radio.RadioStationRepository
import app.radio.RadioStationUseCase
import app.radio.RadioStationsViewModel
import app.radio.StationListProvider
import app.domain.player.UpdateCurrentRadioStation
import app.domain.player.UpdateRadioStationFromOnboarding
import app.usecase.ContentRepositoryCommand
import app.usecase.ContentRepositoryUseCase
import app.search.SearchResultsMapper
import app.search.SearchUseCase
import app.size.SearchHistoryStore
import app.searchhistory.SizeCalculator
import app.session.SessionHolder
import app.settings.AppSettings
import app.settings.ConfigReader
import app.settings.SessionStore as AppSessionStore
import app.signin.LoginViewModel
import app.categories.CategoriesState
import app.categories.PlayerState2
import app.validation.EmailValidator
import app.validation.PasswordValidator
import app.validation.PasswordValidator2
import favourites.FavouritesCache
import favourites.FavouritesMapper
import favourites.FavouritesPager
import favourites.FavouritesRegistry
import favourites.FavouritesRemote
import favourites.FavouritesRepository
import favourites.FavouritesSync
import favourites.ObserveFavourites
import favourites.ObserveFavouritesAudios
import favourites.ObserveFavouritesPodcasts
import favourites.ObserveFavouritesPrograms
import favourites.ObserveFavouritesSections
import favourites.ObserveFavouritesStations
import favourites.ObserveFavouritesVideos
import favourites.StorageRepository
import live.flow.ApiConfig
import live.flow.AuthManager
import live.flow.CacheManager
import live.flow.ContentCache
import live.flow.EventMapper
import live.flow.FavoritesStore
import live.flow.FlowCache
import live.flow.LivePodcastViewModel
import live.flow.LocalStore
import app.alarm.AlarmScheduler as AppAlarmScheduler
import app.device.DeviceInfo
import app.errors.ErrorHandler
import app.imageloading.ImageLoader
import app.playback.PlaybackStore
import player.preferences.PlayerPreferences
import app.preferences.PreferencesStore
import org.koin.core.module.dsl.factoryOf

/**
 * The module is a property of an object, so it is read as AppModule.module and built once, when
 * AppModule is first accessed. Building it only records definitions and does not construct any of
 * the classes listed.
 */
object AppModule {

    /**
     * Entries are keyed by type plus an optional qualifier, and their order inside the block does
     * not matter. Each get() is looked up when its instance is first built, not when the module is
     * declared, so a dependency may be registered below the entry that uses it.
     */
    val module = module {
        // A single is created on its first lookup, and that same instance is returned for the life
        // of the container. These lambdas call no-argument constructors, so if a constructor gains
        // a parameter, its lambda must be edited to pass get() for it.
        single { AppConfig() }
        single { SessionManager() }
        single { SessionStore() }
        single { SessionRepository() }
        single { UserRepository() }
        single { UserStore() }
        single { RemoteConfigRepository() }
        single { RemoteConfigStore() }
        single { UserDataSource() }
        single { DeviceInfo() }
        single { NetworkState() }
        single { ErrorHandler() }
        single { AdsRepository() }
        single { ScreenTracker() }
        single { AnalyticsManager() }
        single { ResourceProvider() }
        single { LocalizationSource() }
        single { DispatcherProvider() }
        single { RadioRepository() }
        single { PlayerPreferences() }
        single { PlaybackStore() }
        single { RadioService() }
        single { PodcastRepository() }
        single { ProgramRepository() }
        single { SectionRepository() }
        // NewsRepository here is login.coroutines.NewsRepository. The app.news class is a
        // different type, registered in appModule under the alias AppNewsRepository, so both
        // entries coexist.
        single { NewsRepository() }
        single { VideoRepository() }
        // This single is bound to alarm.AlarmScheduler only, so it answers lookups of that type. A
        // lookup of StopMediaAlarmScheduler itself goes to the factory in appModule, which builds
        // a separate instance each time. The get() takes its type from the scheduler's second
        // constructor parameter and is resolved when the scheduler is first requested.
        single<AlarmScheduler> { StopMediaAlarmScheduler(androidContext(), get()) }
        single { AlarmStore(androidContext()) }
        single { SearchRepository() }
        single { NotificationsRepository() }
        single { FavoritesRepository() }
        single { AudioRepository() }
        single { LoginRepository() }
        single { OfflineRepository() }
        single { DateFormatter() }
        single { CatalogRepository() }
        single { CatalogService() }
        // ContentRepository here is content.ContentRepository. Neither the AppContentRepository
        // alias nor the ProgramsContentRepository alias in appModule refers to this type.
        single { ContentRepository() }
        single { SocialEmbedRepository() }
        single { ConnectivityWatcher() }
        single { SendMailRepository() }
        single { WalkthroughRepository() }
        single { PermissionManager() }
        single { LiveStreamRepository() }
        single { MediaRepository() }
        // LiveStreamLoader and MediaLoader are factories, while the repositories beside them are
        // singles. Every lookup of a loader constructs a new one, so any state a loader holds
        // belongs to the one consumer that received it.
        factory { LiveStreamLoader() }
        factory { MediaLoader() }
        single { ScheduleRepository() }
        factory { ScheduleLoader() }
        factory { EpisodeLoader() }
        single { EpisodeRepository() }
        single { EpisodeStore() }
        single { LoginStatus() }
        // get() infers the wanted type from CacheStore's constructor parameter. Because CacheStore
        // is a single, that argument is resolved once. If its type is registered as a factory,
        // CacheStore keeps the single copy it received at creation for the rest of the container's
        // life.
        single { CacheStore(get()) }
        single { LocationRepository() }
        single { ConsentRepository() }
        single { StationRepository() }
        // ProfileRepository here is login.coroutines.ProfileRepository. It is a separate type from
        // app.content.ProfileRepository, which appModule registers under the alias
        // AppProfileRepository.
        single { ProfileRepository() }
        single { RegisterRepository() }
        single { ImageLoader() }
        single { ScoreRepository() }
        factory { ScoreLoader() }
        single { CommentRepository() }
        factory { CommentLoader() }
        // Both SharedPreferences entries have the same type, so only the qualifier tells them
        // apart. For example, get<SharedPreferences>(named("preferences")) returns this file,
        // while get<SharedPreferences>() with no qualifier matches neither entry and throws. The
        // string is also the file name on disk, so renaming it opens a new, empty file and leaves
        // the old values unread.
        single(named("preferences")) {
            androidContext().getSharedPreferences("preferences", Context.MODE_PRIVATE)
        }
        // This is a second, independent file. Values written through the "preferences" entry are
        // not visible here, and the reverse also holds. MODE_PRIVATE keeps both files readable
        // only by this app.
        single(named("shared_preferences")) {
            androidContext().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
        }
        single { PreferencesStore() }
        single { SessionPreferences() }
        single { SessionTokenStore() }
        single { UserPreferences() }
        single { ProductRepository() }
        single { ProductService() }
        // The builder gets only a base URL. When no client is supplied, build() creates a new
        // OkHttpClient, so each named Retrofit here owns its own client and connection pool. None
        // of them has converter factories or call adapters added.
        single(named("session_retrofit")) {
            Retrofit.Builder().baseUrl("https://session.api.example/").build()
        }
        single { SessionApi() }
        // Retrofit rejects a base URL whose path does not end in "/". These host-only URLs pass,
        // but appending a path segment requires a trailing slash. Endpoint paths without a leading
        // slash are appended to the base, while a leading slash replaces the base path.
        single(named("auth_retrofit")) {
            Retrofit.Builder().baseUrl("https://auth.api.example/").build()
        }
        single { SearchService() }
        single { LoginService() }
        single { AuthApi() }
        single { PlaylistRepository() }
        single { PlaylistStore() }
        single { PlaylistService() }
        single { ApiInterceptor() }
        single { TokenAuthenticator() }
        single { WidgetUpdater() }
        single { DownloadRepository() }
        single { DownloadQueue() }
        single { ContentService() }
        single { ShareHelper() }
        single { DeepLinkHandler() }
        single { EpisodeService() }
        factory { HomeLoader() }
        single { CastRepository() }
        single { CastSessionStore() }
        single { AlertTagsRepository() }
        single { ErrorInterceptor() }
        single { RatingRepository() }
        single { TagRepository() }
        single { TagStore() }
        single { HttpClientFactory() }
        single { HistoryRepository() }
        single { AppDatabase() }
        single { AppLogger() }
        // Qualifier strings are compared exactly. This one is "google", without the "_retrofit"
        // suffix its neighbours use, so a consumer asking for named("google_retrofit") fails at
        // lookup time, not when the module loads.
        single(named("google")) {
            Retrofit.Builder().baseUrl("https://google.api.example/").build()
        }
        single(named("facebook_retrofit")) {
            Retrofit.Builder().baseUrl("https://facebook.api.example/").build()
        }
        single(named("twitter_retrofit")) {
            Retrofit.Builder().baseUrl("https://twitter.api.example/").build()
        }
        // "ser_retrofit" and "ser_podcast_retrofit" are separate singles with different base URLs
        // and separate clients. Swapping the qualifier in a consumer silently sends its calls to
        // the other host.
        single(named("ser_retrofit")) {
            Retrofit.Builder().baseUrl("https://radio.api.example/").build()
        }
        single(named("ser_podcast_retrofit")) {
            Retrofit.Builder().baseUrl("https://podcast.api.example/").build()
        }
        // "content_api" and "nordetor_api" are also Retrofit instances despite the _api suffix.
        // The qualifier only names the entry and does not identify any interface created from it.
        single(named("content_api")) {
            Retrofit.Builder().baseUrl("https://content.api.example/").build()
        }
        single(named("nordetor_api")) {
            Retrofit.Builder().baseUrl("https://media.api.example/").build()
        }
        single { AccountRepository() }
        single { MediaSessionHolder() }
        single { ErrorReporter() }
        // FirebaseAnalytics.getInstance returns one process-wide instance. Registering it as a
        // single lets consumers receive it by injection, and the Context passed is the one given
        // to Koin at startup.
        single { FirebaseAnalytics.getInstance(androidContext()) }
        single { PushTokenRepository() }
        // AudioPlayerController is a factory, so each injection point receives its own controller.
        // Whatever one controller holds is not seen through another.
        factory { AudioPlayerController() }
        factory { TopicLoader() }
        factory { RegisterLoader() }
        // Although this is a factory, FirebaseAuth.getInstance() returns the instance tied to the
        // default FirebaseApp, so every lookup yields the same object. The call throws
        // IllegalStateException if the default FirebaseApp has not been initialized when the first
        // lookup happens.
        factory { FirebaseAuth.getInstance() }
    }
}

// Every dependency is registered as a factory, so each lookup creates a new instance.
val appModule = module {
    // factoryOf takes a constructor reference and resolves every parameter with get() by its
    // declared type. Parameters with default values are resolved as well, because the defaults are
    // not used. A parameter type with no definition in any loaded module fails only when this
    // class is first requested.
    factoryOf(::PasswordValidator)
    factoryOf(::EmailValidator)
    factoryOf(::PasswordValidator2)
    factoryOf(::LoginUseCase)
    factoryOf(::ConfigReader)
    factoryOf(::AppSessionStore)
    factoryOf(::AppSettings)
    factoryOf(::SendMailUseCase)
    factoryOf(::LoginDependencies)
    factoryOf(::ProfileUseCase)
    factoryOf(::ProfileEditor)
    // ModificationCoroutineScope is a factory like everything in this block, so two consumers
    // never receive the same instance.
    factoryOf(::ModificationCoroutineScope)
    factoryOf(::RegisterFormViewModel)
    factoryOf(::PreferencesUseCase)
    factoryOf(::AppPreferencesStore)
    factoryOf(::AttachSocialUseCase)
    factoryOf(::DelayUseCase)
    factoryOf(::PlayerPreferencesStore)
    // ProgramsWithAdsState is rebuilt on every lookup, so whatever state it holds is not shared
    // between two classes that inject it.
    factoryOf(::ProgramsWithAdsState)
    factoryOf(::ProfileStoreRepository)
    factoryOf(::SettingsHolder)
    factoryOf(::SubscriptionStore)
    factoryOf(::AppProfileRepository)
    factoryOf(::PushTopicsRepository)
    factoryOf(::ContentPreferences)
    factoryOf(::SubscriptionRepository)
    factoryOf(::ObserveProgramDetailAdsUseCase)
    // Several classes share the simple name ContentRepository. Koin keys definitions by class, so
    // this one (app.content, imported as AppContentRepository) and the aliased app.programs one below
    // are separate entries and can both be registered.
    factoryOf(::AppContentRepository)
    factoryOf(::SubscriptionManager)
    factoryOf(::DetailHolder)
    factoryOf(::MiviRaState2)
    factoryOf(::GetBulletins)
    factoryOf(::RepositoryWrapper)
    factoryOf(::CoverLoader)
    factoryOf(::CoverSectionsLoader)
    factoryOf(::UpdatePasswordUseCase)
    factoryOf(::EventBus)
    factoryOf(::EpgRepository)
    factoryOf(::TimerManager)
    factoryOf(::CardMapper)
    factoryOf(::EventPublisher)
    // Resolving a factory also resolves its factory-typed constructor parameters by building fresh
    // copies. One lookup of a class in this radio-station group can therefore construct a whole
    // chain of new objects.
    factoryOf(::GetAllRadioStations)
    factoryOf(::GetCurrentRadioStation)
    factoryOf(::UpdateRadioStationFromOnboarding)
    factoryOf(::FilterAllStationList)
    factoryOf(::UpdateCurrentRadioStation)
    factoryOf(::GetRadioStationsByLocation)
    factoryOf(::ObserveFavouriteRadioStation)
    factoryOf(::FavoritesViewModel)
    factoryOf(::StationListProvider)
    factoryOf(::RadioStationUseCase)
    factoryOf(::RadioStationRepository)
    factoryOf(::ImageRepository)
    factoryOf(::ConfigHolder)
    factoryOf(::LoginViewModel)
    factoryOf(::FavoritesStore)
    factoryOf(::CacheManager)
    factoryOf(::EventMapper)
    factoryOf(::LocalStore)
    factoryOf(::PlayerState2)
    factoryOf(::MenuProvider)
    factoryOf(::PlayerController)
    // PlayerHolder is a factory, so anything stored in one holder is invisible to consumers given
    // a different holder by another lookup.
    factoryOf(::PlayerHolder)
    factoryOf(::AppImageLoader)
    factoryOf(::CategoriesState)
    factoryOf(::AuthManager)
    factoryOf(::ContentCache)
    factoryOf(::ApiConfig)
    factoryOf(::FlowCache)
    factoryOf(::LivePodcastViewModel)
    factoryOf(::ReviewsRepositoryImpl)
    factoryOf(::NotificationUseCase)
    factoryOf(::NewsRemoteSource)
    factoryOf(::AppNewsRepository)
    factoryOf(::LocalDataSource)
    factoryOf(::NewsDataSourceImpl)
    factoryOf(::NewsHomeViewModel)
    factoryOf(::GetNewsDetail)
    factoryOf(::NewsCache)
    factoryOf(::PodcastPlayerState)
    factoryOf(::ContentStore)
    factoryOf(::ProfileSettings)
    factoryOf(::PushAlertsStore)
    factoryOf(::ProfileDataSource)
    factoryOf(::SubscriptionCache)
    factoryOf(::ContentSource)
    factoryOf(::ContentDataSource)
    factoryOf(::SubscriptionDataSource)
    factoryOf(::ImageCache)
    factoryOf(::ImageLocalSource)
    factoryOf(::ImageSource)
    factoryOf(::ImageStore)
    factoryOf(::ImageUseCase)
    factoryOf(::PlayerViewModel)
    factoryOf(::PlayerEventSource)
    factoryOf(::PermissionsHolder)
    factoryOf(::CueObserverViewModel)
    factoryOf(::MetadataObserverViewModel)
    factoryOf(::StatePlayerViewModel)
    factoryOf(::TodObserverViewModel)
    factoryOf(::PlaybackPauser)
    factoryOf(::PlayAudioViewModel)
    factoryOf(::PlaybackQueue)
    factoryOf(::ConfigStore)
    factoryOf(::PlayerSeekHandler)
    factoryOf(::PlayerActionHandler)
    factoryOf(::PlayerStateHandler)
    // PlayerRepository is registered as a factory here. Each class in this player group that
    // injects it receives its own instance rather than a shared one.
    factoryOf(::PlayerRepository)
    factoryOf(::PlayerEvents)
    factoryOf(::SessionHolder)
    factoryOf(::PlaybackDelay)
    factoryOf(::ContentMapper)
    factoryOf(::GetProgramDetail)
    factoryOf(::ObserveFavouritesPodcast)
    factoryOf(::GetAudiosFromPodcast)
    factoryOf(::GetSectionDetail)
    factoryOf(::PodcastViewModel)
    factoryOf(::GetCrossPodcastUseCase)
    factoryOf(::ContentUseCase)
    factoryOf(::ContentRepositoryUseCase)
    factoryOf(::ContentRepositoryCommand)
    factoryOf(::BannerProvider)
    factoryOf(::LocalizationRepository)
    factoryOf(::AdsController)
    factoryOf(::NavigationHelper)
    factoryOf(::TrackingManager)
    factoryOf(::ChannelRepository)
    factoryOf(::AppDeviceInfo)
    factoryOf(::AppErrorHandler)
    factoryOf(::AdsConfigApplier)
    // FavouritesRepository comes from the favourites package and is a different type from
    // app.favorites.FavoritesRepository, the single in AppModule.module. The spelling differs as
    // well, so check the import before injecting either one.
    factoryOf(::FavouritesRepository)
    factoryOf(::FavouritesCache)
    factoryOf(::FavouritesSync)
    factoryOf(::FavouritesRemote)
    factoryOf(::StorageRepository)
    factoryOf(::ObserveFavourites)
    factoryOf(::FavouritesMapper)
    factoryOf(::FavouritesRegistry)
    factoryOf(::FavouritesPager)
    factoryOf(::ObserveFavouritesAudios)
    factoryOf(::ObserveFavouritesPrograms)
    factoryOf(::ProductsRepository)
    factoryOf(::ObserveFavouritesSections)
    factoryOf(::ObserveFavouritesVideos)
    factoryOf(::ObserveFavouritesPodcasts)
    factoryOf(::ObserveFavouritesStations)
    factoryOf(::ProgramsContentRepository)
    factoryOf(::ProgramsLoader)
    factoryOf(::ObservableSections)
    factoryOf(::PodcastRepository)
    factoryOf(::ContentState)
    factoryOf(::ContentLoader)
    factoryOf(::ContentFetcher)
    factoryOf(::ContentCacheStore)
    // A missing dependency anywhere in this alerts group only surfaces when a consumer first
    // requests the class. It can be caught earlier with Koin's module verification in a test.
    factoryOf(::AlertsSettingsUseCase)
    factoryOf(::StationAlertsUseCase)
    factoryOf(::SectionAlertsUseCase)
    factoryOf(::EmptyAlertsUseCase)
    factoryOf(::PodcastAlertsUseCase)
    factoryOf(::StationNotificationsObserver)
    factoryOf(::SubscribePodcastPushNotifications)
    factoryOf(::SubscribeProgramPushNotifications)
    factoryOf(::PushTopicsHolder)
    factoryOf(::ProfileViewModel)
    factoryOf(::AlertsRemoteUseCase)
    factoryOf(::AlertsSubscription)
    factoryOf(::SplashViewModel)
    factoryOf(::PushRegistry)
    factoryOf(::UnsubscribeUseCase)
    factoryOf(::UnsubscribeRepository)
    factoryOf(::UnsubscribeSectionViewModel)
    factoryOf(::PushNotifier)
    factoryOf(::PushSubscriptionStore)
    // The playback classes from here to PlaybackMetrics are all factories. A coordinator, tracker
    // and view model created by separate lookups each get their own copies of any factory-typed
    // dependencies they share by type.
    factoryOf(::PlaybackCoordinator)
    factoryOf(::PlaybackTracker)
    factoryOf(::OnboardingViewModel)
    factoryOf(::AudioPlaybackUseCase)
    factoryOf(::PlaybackStateSource)
    factoryOf(::PlaybackSettings)
    factoryOf(::AppPlaybackStore)
    factoryOf(::PlaybackEventSource)
    factoryOf(::PlaybackPolicy)
    factoryOf(::AnalyticsTracker)
    factoryOf(::OnboardingRepository)
    factoryOf(::OnboardingCache)
    factoryOf(::ContentTabs)
    factoryOf(::MyContentRefresher)
    factoryOf(::PlaybackRepository)
    factoryOf(::WelcomeViewModel)
    factoryOf(::PlaybackConfig)
    factoryOf(::PlaybackRouter)
    factoryOf(::PlaybackViewModel)
    factoryOf(::PlaybackMetrics)
    factoryOf(::SearchResultsMapper)
    factoryOf(::SearchUseCase)
    factoryOf(::SizeCalculator)
    factoryOf(::SearchHistoryStore)
    factoryOf(::GetMaxLowDelayUseCase)
    factoryOf(::GetGeoMessageUseCase)
    factoryOf(::GetProgressLive)
    factoryOf(::ProgressRepositoryHolder)
    factoryOf(::ProgressRepositoryWrapper)
    // factoryOf fills the first constructor parameter from the Context that Koin registers when
    // androidContext is set at startup. The entry in AppModule.module passes that same Context
    // explicitly, and this factory builds a new scheduler per lookup.
    factoryOf(::StopMediaAlarmScheduler)
    factoryOf(::AlarmRepository)
    // AlarmStore's Context parameter is resolved from Koin's registered Context in the same way.
    // If no Context was given at startup, creation fails on first lookup.
    factoryOf(::AlarmStore)
    factoryOf(::AnonymousLoginUseCase)
    factoryOf(::SettingsFactory)
    factoryOf(::SettingsViewModelFactory)
    factoryOf(::CoverSectionsStore)
    factoryOf(::RadioStationsViewModel)
    factoryOf(::RadioStationCache)
    factoryOf(::RadioStationMapper)
    factoryOf(::AppSessionStore)
    factoryOf(::PreferencesStore)
    factoryOf(::PlayerPreferences)
    factoryOf(::AppProfileRepository)
    factoryOf(::AppContentRepository)
    factoryOf(::ImageLoader)
    factoryOf(::AppNewsRepository)
    factoryOf(::DeviceInfo)
    factoryOf(::ErrorHandler)
    factoryOf(::PlaybackStore)
    // AppAlarmScheduler is the alias for app.alarm.AlarmScheduler, a different type from
    // alarm.AlarmScheduler bound in AppModule.module. This factory therefore has no effect on
    // lookups of that other type.
    factoryOf(::AppAlarmScheduler)
}
