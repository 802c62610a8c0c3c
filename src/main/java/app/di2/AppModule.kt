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
import favorites.FavoritesRepository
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

/**
 * Holds the app's Koin module. It must be passed to Koin at startup before any of these types can
 * be injected.
 */
object AppModule {

    /**
     * Definitions are resolved lazily, so their order here does not matter. A `single` is built on
     * first lookup and then shared for the process, while a `factory` is rebuilt on every lookup.
     */
    val module = module {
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
        single { NewsRepository() }
        single { VideoRepository() }
        single { AlarmScheduler() }
        single { AlarmStore() }
        single { SearchRepository() }
        single { NotificationsRepository() }
        single { FavoritesRepository() }
        single { AudioRepository() }
        single { LoginRepository() }
        single { OfflineRepository() }
        single { DateFormatter() }
        single { CatalogRepository() }
        single { CatalogService() }
        single { ContentRepository() }
        single { SocialEmbedRepository() }
        single { ConnectivityWatcher() }
        single { SendMailRepository() }
        single { WalkthroughRepository() }
        single { PermissionManager() }
        single { LiveStreamRepository() }
        single { MediaRepository() }
        // The loaders are factories, so each injection site gets its own instance and no loader
        // state is shared between callers.
        factory { LiveStreamLoader() }
        factory { MediaLoader() }
        single { ScheduleRepository() }
        factory { ScheduleLoader() }
        factory { EpisodeLoader() }
        single { EpisodeRepository() }
        single { EpisodeStore() }
        single { LoginStatus() }
        single { CacheStore() }
        single { LocationRepository() }
        single { ConsentRepository() }
        single { StationRepository() }
        single { ProfileRepository() }
        single { RegisterRepository() }
        single { ImageLoader() }
        single { ScoreRepository() }
        factory { ScoreLoader() }
        single { CommentRepository() }
        factory { CommentLoader() }
        // Both SharedPreferences definitions share one type, so the qualifier is the only way to
        // tell them apart. Callers must request the exact name string.
        single(named("preferences")) {
            // The file name picks the on-disk preferences file, so renaming it starts from an
            // empty file and leaves old values unread. MODE_PRIVATE keeps the file readable only
            // by this app.
            androidContext().getSharedPreferences("preferences", Context.MODE_PRIVATE)
        }
        single(named("shared_preferences")) {
            androidContext().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
        }
        single { PreferencesStore() }
        single { SessionPreferences() }
        single { SessionTokenStore() }
        single { UserPreferences() }
        single { ProductRepository() }
        single { ProductService() }
        // Every Retrofit below has the same type, so each needs a distinct qualifier, and
        // consumers must inject with the matching `named(...)` string. Retrofit rejects a base URL
        // that does not end in '/', so keep the trailing slash when changing it.
        single(named("session_retrofit")) {
            Retrofit.Builder().baseUrl("https://session.api.example/").build()
        }
        single { SessionApi() }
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
        // This qualifier string has no `_retrofit` suffix, unlike its neighbours, so lookups must
        // use it exactly as written.
        single(named("google")) {
            Retrofit.Builder().baseUrl("https://google.api.example/").build()
        }
        single(named("facebook_retrofit")) {
            Retrofit.Builder().baseUrl("https://facebook.api.example/").build()
        }
        single(named("twitter_retrofit")) {
            Retrofit.Builder().baseUrl("https://twitter.api.example/").build()
        }
        single(named("ser_retrofit")) {
            Retrofit.Builder().baseUrl("https://radio.api.example/").build()
        }
        single(named("ser_podcast_retrofit")) {
            Retrofit.Builder().baseUrl("https://podcast.api.example/").build()
        }
        single(named("content_api")) {
            Retrofit.Builder().baseUrl("https://content.api.example/").build()
        }
        single(named("nordetor_api")) {
            Retrofit.Builder().baseUrl("https://media.api.example/").build()
        }
        single { AccountRepository() }
        single { MediaSessionHolder() }
        single { ErrorReporter() }
        // Needs the application context, which only exists after `androidContext` is set when Koin
        // starts.
        single { FirebaseAnalytics.getInstance(androidContext()) }
        single { PushTokenRepository() }
        // A factory, so each caller that injects it gets a separate controller rather than a
        // shared one.
        factory { AudioPlayerController() }
        factory { TopicLoader() }
        factory { RegisterLoader() }
        // As a factory, every lookup calls `getInstance()` again instead of caching the result in
        // Koin.
        factory { FirebaseAuth.getInstance() }
    }
}
