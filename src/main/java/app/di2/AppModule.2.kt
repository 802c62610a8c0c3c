package app.di2

import ads2.AdsConfigApplier
import app.alarm.AlarmRepository
import app.alarm.AlarmScheduler
import app.alarm.AlarmStore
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
import app.content.ContentRepository
import app.content.ContentSource
import app.content.ContentStore
import app.content.DetailHolder
import app.content.ObserveProgramDetailAdsUseCase
import app.content.ProfileDataSource
import app.content.ProfileRepository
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
import app.device.DeviceInfo
import app.errors.ErrorHandler
import app.events.CardMapper
import app.events.EpgRepository
import app.events.EventBus
import app.events.EventPublisher
import app.events.TimerManager
import app.factories.SettingsFactory
import app.factories.SettingsViewModelFactory
import app.geo.GetGeoMessageUseCase
import app.imageloading.ImageLoader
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
import app.news.NewsRepository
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
import app.playback.PlaybackStore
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
import player.preferences.PlayerPreferences
import podcast.domain.ContentUseCase
import podcast.domain.GetAudiosFromPodcast
import podcast.domain.GetCrossPodcastUseCase
import app.podcast.ObserveFavouritesPodcast
import podcast.domain.PodcastViewModel
import podcast.domain.ProductsRepository
import app.preferences.ModificationCoroutineScope
import app.preferences.PreferencesStore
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
import app.settings.SessionStore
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
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

// Every dependency is registered as a factory, so each lookup creates a new instance.
val appModule = module {
    // Declaration order in this block does not matter. factoryOf fills each constructor parameter
    // with get() when an instance is requested, not when the module loads. A parameter type with
    // no definition in any loaded module therefore fails on first lookup, not at startup.
    factoryOf(::PasswordValidator)
    factoryOf(::EmailValidator)
    factoryOf(::PasswordValidator2)
    factoryOf(::LoginUseCase)
    factoryOf(::ConfigReader)
    factoryOf(::SessionStore)
    factoryOf(::AppSettings)
    factoryOf(::SendMailUseCase)
    factoryOf(::LoginDependencies)
    factoryOf(::ProfileUseCase)
    factoryOf(::ProfileEditor)
    // Each consumer gets a separate ModificationCoroutineScope instance, so nothing done to one
    // consumer's instance reaches another's.
    factoryOf(::ModificationCoroutineScope)
    factoryOf(::RegisterFormViewModel)
    factoryOf(::PreferencesUseCase)
    factoryOf(::PreferencesStore)
    factoryOf(::AttachSocialUseCase)
    factoryOf(::DelayUseCase)
    factoryOf(::PlayerPreferences)
    factoryOf(::ProgramsWithAdsState)
    factoryOf(::ProfileStoreRepository)
    factoryOf(::SettingsHolder)
    factoryOf(::SubscriptionStore)
    factoryOf(::ProfileRepository)
    factoryOf(::PushTopicsRepository)
    factoryOf(::ContentPreferences)
    factoryOf(::SubscriptionRepository)
    factoryOf(::ObserveProgramDetailAdsUseCase)
    // Two different classes share the simple name ContentRepository. Koin keys definitions by
    // class, so this one (app.content) and the aliased app.programs one below are separate entries
    // and can both be registered.
    factoryOf(::ContentRepository)
    factoryOf(::SubscriptionManager)
    factoryOf(::DetailHolder)
    factoryOf(::MiviRaState2)
    factoryOf(::GetBulletins)
    factoryOf(::RepositoryWrapper)
    factoryOf(::CoverLoader)
    factoryOf(::CoverSectionsLoader)
    factoryOf(::UpdatePasswordUseCase)
    // Publishers and subscribers that inject EventBus separately each receive a distinct instance.
    // Whether their events meet depends on state held outside the instance, not on this
    // registration.
    factoryOf(::EventBus)
    factoryOf(::EpgRepository)
    factoryOf(::TimerManager)
    factoryOf(::CardMapper)
    factoryOf(::EventPublisher)
    factoryOf(::GetAllRadioStations)
    factoryOf(::GetCurrentRadioStation)
    factoryOf(::UpdateRadioStationFromOnboarding)
    factoryOf(::FilterAllStationList)
    factoryOf(::UpdateCurrentRadioStation)
    factoryOf(::GetRadioStationsByLocation)
    factoryOf(::ObserveFavouriteRadioStation)
    // View models here are plain factories, not viewModel definitions. Koin builds a new one on
    // every lookup and does not tie it to a ViewModelStore.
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
    // PlayerHolder follows the same factory rule. Each injection site holds its own object, so a
    // value set through one is not seen through another injected one.
    factoryOf(::PlayerHolder)
    factoryOf(::ImageLoader)
    factoryOf(::CategoriesState)
    factoryOf(::AuthManager)
    factoryOf(::ContentCache)
    factoryOf(::ApiConfig)
    factoryOf(::FlowCache)
    factoryOf(::LivePodcastViewModel)
    // factoryOf with no bind option registers only the concrete type. A constructor parameter
    // typed as an interface this class implements will not resolve to it; consumers must ask for
    // ReviewsRepositoryImpl itself.
    factoryOf(::ReviewsRepositoryImpl)
    factoryOf(::NotificationUseCase)
    factoryOf(::NewsRemoteSource)
    factoryOf(::NewsRepository)
    factoryOf(::LocalDataSource)
    // Registered under NewsDataSourceImpl only, for the same reason. Injecting it through any
    // supertype fails at lookup.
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
    factoryOf(::PlayerRepository)
    factoryOf(::PlayerEvents)
    // SessionHolder follows the same factory rule. Two classes that both inject it do not share
    // the same object.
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
    factoryOf(::DeviceInfo)
    factoryOf(::ErrorHandler)
    factoryOf(::AdsConfigApplier)
    factoryOf(::FavouritesRepository)
    // Each consumer that injects FavouritesCache gets its own instance. With three consumers there
    // are three caches, and an entry added through one is not visible through the other two unless
    // the class keeps its data outside the instance.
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
    // This is app.programs.ContentRepository under its import alias. A consumer asking for
    // app.content.ContentRepository never receives this one, and the reverse also holds.
    factoryOf(::ProgramsContentRepository)
    factoryOf(::ProgramsLoader)
    factoryOf(::ObservableSections)
    factoryOf(::PodcastRepository)
    factoryOf(::ContentState)
    factoryOf(::ContentLoader)
    factoryOf(::ContentFetcher)
    factoryOf(::ContentCacheStore)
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
    // The playback classes from here down are all factories. A constructor cycle among them, such
    // as A needing B and B needing A, would recurse on every lookup, because no single instance is
    // ever stored to break the loop.
    factoryOf(::PlaybackCoordinator)
    factoryOf(::PlaybackTracker)
    factoryOf(::OnboardingViewModel)
    factoryOf(::AudioPlaybackUseCase)
    factoryOf(::PlaybackStateSource)
    factoryOf(::PlaybackSettings)
    factoryOf(::PlaybackStore)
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
    factoryOf(::AlarmScheduler)
    factoryOf(::AlarmRepository)
    factoryOf(::AlarmStore)
    factoryOf(::AnonymousLoginUseCase)
    factoryOf(::SettingsFactory)
    // SettingsViewModelFactory is itself built fresh per lookup, so every screen that injects it
    // gets its own factory object.
    factoryOf(::SettingsViewModelFactory)
    factoryOf(::CoverSectionsStore)
    factoryOf(::RadioStationsViewModel)
    factoryOf(::RadioStationCache)
    factoryOf(::RadioStationMapper)
}
