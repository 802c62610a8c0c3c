/*
 * Registers the app's Koin definitions in three modules: data (network stack, repositories,
 * stores, mappers), domain (use cases) and presentation (screen view models). Network calls go
 * from one OkHttpClient through four named Retrofit instances, and each API interface is built
 * once from one of them. Repositories and stores are singles, so one instance per Koin container
 * is shared by everyone who injects it, while use cases, mappers and the cover-loader states are
 * mostly factories, built anew on each injection. Lookups such as named("preferences") resolve
 * against coreModule, so these modules work only when loaded together with it. Where two imported
 * classes share a simple name, import aliases keep them apart as separate definitions.
 */
package app.di

import ads.ObserveCategoryAds
import ads.ObserveMiviRaListAds
import ads.ObserveProgramDetailAdsUseCase
import ads.ObserveSERProgramDetailAds
import ads.ObserveSERSectionDetailAds
import ads.ObserveSectionDetailAds
import ads.ObserveSerNewsAds
import ads.ObserveSplashAds
import ads.ProfileRepository as AdsProfileRepository
import ads.ProfileStoreRepository
import ads2.AdsRepository
import analytics.AnalyticsManager
import app.alarm.AlarmStore
import app.alarm2.SetStopMediaAlarmUseCase
import app.alarm3.AlarmDialogViewModel
import app.audio.api.AudioItemsApi
import app.audio.api.AudioTagApi
import app.dialog.ConfirmDialogViewModel
import app.dialog.GeneralDialogViewModel
import app.domain.player.FilterAllStationList
import app.domain.player.GetAllRadioStations
import app.domain.player.GetCurrentRadioStation
import app.domain.player.GetRadioStationsByLocation
import app.domain.player.ObserveFavouriteRadioStation
import app.domain.player.UpdateCurrentRadioStation
import app.domain.player.UpdateRadioStationFromOnboarding
import app.download.confirm.ConfirmDownloadViewModel
import app.favorites.FavoritesRepository
import app.geo.GeoMessageRepository
import app.geo.GetGeoMessageUseCase
import app.livedata.GetRadioStationsUseCase
import app.livedata.LiveDataUseCase
import app.livedata.UpdateCurrentRadioStationUseCase
import app.login.AttachSocialUseCase
import app.login.LoginUseCase
import app.login.SendMailUseCase
import app.login.UpdatePasswordUseCase
import app.lowdelay.GetMaxLowDelayUseCase
import app.media.source.MediaRepository
import app.media.source.MediaRepositoryImpl
import app.news.DefaultNewsRepository
import app.news.GetNewsDetail
import app.news.LocalDataSource
import app.news.NotificationUseCase
import app.player.ConfigStore
import app.player.PlayerRepository
import app.player2.CacheStore
import app.podcast.CrossPodcastApi
import app.podcast.PodcastApi
import app.preferences.PreferencesUseCase
import app.privacy.PrivacyPolicyViewModel
import app.privacy.SummaryLegalTermsViewModel
import app.push.unsubscribe.AlertsRemoteUseCase
import app.push.unsubscribe.AlertsSettingsUseCase
import app.push.unsubscribe.EmptyAlertsUseCase
import app.push.unsubscribe.PodcastAlertsUseCase
import app.push.unsubscribe.ProgramAlertsUseCase
import app.push.unsubscribe.SectionAlertsUseCase
import app.push.unsubscribe.StationAlertsUseCase
import app.push.unsubscribe.SubscribePodcastPushNotifications
import app.push.unsubscribe.SubscribeProgramPushNotifications
import app.push.unsubscribe.SubscribeSectionPushNotifications
import app.push.unsubscribe.UnsubscribeAllUserPushNotifications
import app.push.unsubscribe.UnsubscribeProgramViewModel
import app.push.unsubscribe.UnsubscribeSectionViewModel
import app.search.SearchResultsMapper
import app.search.SearchUseCase
import app.search2.SearchRepository
import app.search2.SearchService
import app.sectiondetail.ProgramDetailRepository
import app.sectiondetail.SectionDetailRepository
import app.session.AnonymousLoginUseCase
import app.size.SearchHistoryStore
import app.userpreferences.UserPreferencesRepository
import com.nordetor.ser.presentation.components.dialog.botomSheetDialog.BottomSheetDialogViewModel
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogViewModel
import com.nordetor.ser.presentation.screens.download.sizewarning.SizeWarningViewModel
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.grill.GrillViewModel as ComNordetorSerPresentationScreensGrillGrillViewModel
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerViewModel
import com.nordetor.ser.presentation.screens.home.HomeViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinsViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.PodcastCoverViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel as ComNordetorSerPresentationScreensHomeMiviraProgramsProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel as ComNordetorSerPresentationScreensHomeMiviraProgramsSectionsProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.seryo.SerYoViewModel
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.AccountDeletionViewModel
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.activity.AccountDeletedViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.DownloadedAudiosMapper
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.ProgramsMapper
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.SectionsMapper
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.VideosMapper
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myinterests.MyInterestsViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myalerts.MyAlertsViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileViewModel
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsViewModel
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaxSizeViewModel
import com.nordetor.ser.presentation.screens.login.ActivationViewModel
import com.nordetor.ser.presentation.screens.login.LoginViewModel
import com.nordetor.ser.presentation.screens.login.NewPasswordViewModel
import com.nordetor.ser.presentation.screens.news.SerNewsViewModel
import com.nordetor.ser.presentation.screens.newsdetail.NewsDetailViewModel
import com.nordetor.ser.presentation.screens.newsdetail.NewsWebViewModel
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeViewModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.permissions.LocationViewModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch.RadioStationSearchViewModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaViewModel
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberViewModel
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerViewModel
import com.nordetor.ser.presentation.screens.player.PlayerViewModel as ComNordetorSerPresentationScreensPlayerPlayerViewModel
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerViewModel
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeViewModel
import com.nordetor.ser.presentation.screens.register.CompleteDataViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel
import com.nordetor.ser.presentation.screens.searcher.listen.audios.SearchAudiosViewModel
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramViewModel
import com.nordetor.ser.presentation.screens.searcher.modal.SearchDialogViewModel
import com.nordetor.ser.presentation.screens.searcher.search.SearcherViewModel
import consent.ConsentViewModel
import countdown.CountdownViewModel
import cover.GetSerCover
import data.podcastDetail.CrossPodcastUrlRepository
import data.podcastDetail.PodcastDetailRepository
import datasource.ApiDataSource
import domain.CheckSubscriptionUseCase
import domain.ReleaseUserUseCase
import domain.UnregisterMailUseCase
import domain.programdetail.GetProgramDetail
import domain.programdetail.GetSectionDetail
import download.memory.DownloadMemoryViewModel
import drabera.RadioService
import favourites.AudioFavoritesStore
import favourites.AudioListStore
import favourites.ObserveFavouritesAudios
import favourites.ObserveFavouritesPodcast
import favourites.ObserveFavouritesPrograms
import favourites.ObserveFavouritesSections
import favourites.ObserveFavouritesVideos
import favourites.PodcastFavoritesStore
import favourites.PodcastListStore
import favourites.ProgramListStore
import favourites.SectionFavoritesStore
import favourites.SectionListStore
import favourites.VideoFavoritesStore
import favourites.VideoListStore
import interest.GetDetailByInterest
import interest.GetProgramsByCategory
import interest.GetSectionByInterest
import legalterms.LegalTermsViewModel
import live.flow.EventMapper
import login.coroutines.ApiRepository
import login.coroutines.ProfileRepository as LoginCoroutinesProfileRepository
import login.coroutines.UserPreferences
import login.coroutines.UserRepository as LoginCoroutinesUserRepository
import news.remote.NewsApi
import notifications.NotificationChannelUseCase
import offline.ConnectivityInterceptor
import offline.OfflineViewModel
import okhttp3.OkHttpClient
import omnistudio.GetOmniStudioPodcast
import omnistudio.OmniStudioApi
import onboarding.GrillViewModel as OnboardingGrillViewModel
import onboarding.OnboardingRegisterViewModel
import onboarding.OnboardingViewModel
import onboarding.OnboardingWelcomeViewModel
import onboarding.WelcomeViewModel
import app.main.ui.presentation.screens.walkthrough.WalkthroughViewModel
import walkthrough.WalkThroughRepository
import onboarding.WelcomeMoreInfoViewModel
import androidx.lifecycle.SavedStateHandle
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailViewEntry
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import app.home.AlternativeHomeProvider
import app.home2.AlternativeHomeHolder
import com.nordetor.ser.presentation.screens.alternative.home.AlternativeHomeViewModel
import repository.PodcastRepository
import source.PodcastSource
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import player.preferences.PlayerPreferences
import player.video.PlayerViewModel as PlayerVideoPlayerViewModel
import podcast.ChannelRepository
import podcast.PodcastRemoteDataSource
import podcast.domain.GetCrossPodcastUseCase
import progress.GetProgressLive
import register.PreferencesRepository
import register.RadioPreferencesRepository
import register.RegisterRepository
import repository.ContentApi
import repository.ContentRepository
import app.cover.loader.GetBulletins
import app.cover.loader.MiviRaState2
import app.cover.loader.ProgramsWithAdsState
import app.calrerio.LoggedUseCase
import retrofit2.Retrofit
import social.embed.OembedApi
import social.embed.SocialOembedApi
import retrofit2.converter.gson.GsonConverterFactory
import sendmail.SendMailRepository
import server.ServerRedirect
import service.LoginService
import session.ObserveLogin
import session.ObserveLogout
import session.SessionCache
import session.SessionDataSource
import splash.ConfirmSplashUseCase
import timing.DelayUseCase
import usecase.GetLocalFavouriteRadioStation
import usecases.UserRepository as UsecasesUserRepository

/**
 * The data layer's definitions: repositories, data sources, network services and stores.
 */
val dataModule = module {
    // Built on first request with the application context; that one instance is then added to the
    // shared client below.
    single { ConnectivityInterceptor(androidContext()) }
    // The connectivity check runs first; ServerRedirect only acts when the "ser.server.url"
    // setting points the APIs at a local server.
    single { OkHttpClient.Builder().addInterceptor(get<ConnectivityInterceptor>()).addInterceptor(ServerRedirect).build() }
    // The app's own API; Retrofit rejects a base URL without the trailing '/'.
    single(named("ser_retrofit")) {
        // client(get()) takes the single unqualified OkHttpClient, so every Retrofit instance here
        // shares its interceptors and connection pool, and Gson turns response bodies into the
        // declared return types.
        Retrofit.Builder().baseUrl("https://radio.api.example/").client(get())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
    // The account service (mobileService.php): RadioService and LoginService.
    single(named("session_retrofit")) {
        // Only the base URL differs from ser_retrofit, so a service created on this instance sends
        // its paths to the account host instead of the app's API.
        Retrofit.Builder().baseUrl("https://session.api.example/").client(get())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
    // The oEmbed services that embed the social posts of a news detail.
    single(named("facebook_retrofit")) {
        // Endpoint paths written without a leading '/' are resolved under the path this base URL
        // ends with; a path starting with '/' would replace that path.
        Retrofit.Builder().baseUrl("https://graph.facebook.com/v8.0/").client(get())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
    single(named("twitter_retrofit")) {
        Retrofit.Builder().baseUrl("https://publish.twitter.com/").client(get())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
    // The two oEmbed interfaces are bound to different named instances, so each calls its own host
    // while both share the one client and its interceptors.
    single { get<Retrofit>(named("facebook_retrofit")).create(SocialOembedApi::class.java) }
    single { get<Retrofit>(named("twitter_retrofit")).create(OembedApi::class.java) }
    // One shared AdsRepository; the program-list loaders listen on settings/ads nodes through its
    // firebaseDatabase.
    singleOf(::AdsRepository)
    // Bound to the interface type only: requests for PodcastSource get this one instance, while
    // injecting AlternativeHomeProvider by its own type finds no definition.
    single<PodcastSource> { AlternativeHomeProvider(get()) }
    singleOf(::PodcastRepository)
    // A factory: each injection gets its own holder, unlike the PodcastSource and
    // PodcastRepository singles above it.
    factoryOf(::AlternativeHomeHolder)
    singleOf(::AlarmStore)
    singleOf(::ApiDataSource)
    singleOf(::ApiRepository)
    singleOf(::AudioFavoritesStore)
    // Each API interface created from ser_retrofit calls the app's own API; creating one from
    // another named instance would send its requests to that host instead.
    single { get<Retrofit>(named("ser_retrofit")).create(AudioItemsApi::class.java) }
    single { get<Retrofit>(named("ser_retrofit")).create(AudioTagApi::class.java) }
    singleOf(::AudioListStore)
    singleOf(::CacheStore)
    singleOf(::ChannelRepository)
    singleOf(::ConfigStore)
    single { get<Retrofit>(named("ser_retrofit")).create(ContentApi::class.java) }
    singleOf(::ContentRepository)
    single { get<Retrofit>(named("ser_retrofit")).create(CrossPodcastApi::class.java) }
    singleOf(::CrossPodcastUrlRepository)
    singleOf(::DefaultNewsRepository)
    // Mappers are factories, so every injection builds a fresh instance and none is shared between
    // screens.
    factoryOf(::DownloadedAudiosMapper)
    factoryOf(::EventMapper)
    singleOf(::FavoritesRepository)
    singleOf(::GeoMessageRepository)
    singleOf(::LocalDataSource)
    single { get<Retrofit>(named("session_retrofit")).create(LoginService::class.java) }
    // Registered under the interface only, so injecting MediaRepositoryImpl by its own type finds
    // no definition.
    single<MediaRepository> { MediaRepositoryImpl() }
    single { get<Retrofit>(named("ser_retrofit")).create(NewsApi::class.java) }
    single { get<Retrofit>(named("ser_retrofit")).create(OmniStudioApi::class.java) }
    singleOf(::PlayerPreferences)
    singleOf(::PlayerRepository)
    single { get<Retrofit>(named("ser_retrofit")).create(PodcastApi::class.java) }
    singleOf(::PodcastDetailRepository)
    singleOf(::PodcastFavoritesStore)
    singleOf(::PodcastListStore)
    singleOf(::PodcastRemoteDataSource)
    // Requests must name PreferencesRepository; the implementation's constructor argument is
    // resolved from the container by its type when the single is first created.
    single<PreferencesRepository> { RadioPreferencesRepository(get()) }
    // Two ProfileRepository classes from different packages are both registered; the aliases make
    // them distinct types, so neither definition replaces the other.
    singleOf(::LoginCoroutinesProfileRepository)
    singleOf(::AdsProfileRepository)
    singleOf(::ProfileStoreRepository)
    singleOf(::ProgramDetailRepository)
    // Fully qualified because the LoginViewModel used in the presentation module is another class.
    // As a single, this instance is shared by all that inject it rather than tied to a
    // ViewModelStoreOwner.
    single { favourites.LoginViewModel(get()) }
    singleOf(::ProgramListStore)
    factoryOf(::ProgramsMapper)
    single { get<Retrofit>(named("session_retrofit")).create(RadioService::class.java) }
    singleOf(::RegisterRepository)
    singleOf(::SearchHistoryStore)
    singleOf(::SearchRepository)
    factoryOf(::SearchResultsMapper)
    single { get<Retrofit>(named("ser_retrofit")).create(SearchService::class.java) }
    singleOf(::SectionDetailRepository)
    singleOf(::SectionFavoritesStore)
    singleOf(::SectionListStore)
    factoryOf(::SectionsMapper)
    singleOf(::SessionCache)
    singleOf(::SessionDataSource)
    // Qualified on purpose: an unqualified SharedPreferences resolves to the "shared_preferences"
    // file, so without named("preferences") this store would read and write the other file.
    single { UserPreferences(get(named("preferences"))) }
    singleOf(::UserPreferencesRepository)
    // Built with no arguments; the usecases UserRepository on the next line is a different class,
    // kept apart by its alias.
    single { LoginCoroutinesUserRepository() }
    singleOf(::UsecasesUserRepository)
    singleOf(::VideoFavoritesStore)
    singleOf(::VideoListStore)
    factoryOf(::VideosMapper)
}

/**
 * The domain layer's definitions: use cases.
 */
val domainModule = module {
    // Use cases are factories: each injection builds a new instance, so none carries state from
    // one caller to the next.
    factoryOf(::AlertsRemoteUseCase)
    factoryOf(::AlertsSettingsUseCase)
    factoryOf(::AnonymousLoginUseCase)
    factoryOf(::AttachSocialUseCase)
    factoryOf(::CheckSubscriptionUseCase)
    factoryOf(::ConfirmSplashUseCase)
    factoryOf(::DelayUseCase)
    factoryOf(::EmptyAlertsUseCase)
    factoryOf(::FilterAllStationList)
    factoryOf(::GetAllRadioStations)
    factoryOf(::GetCrossPodcastUseCase)
    factoryOf(::GetCurrentRadioStation)
    factoryOf(::GetBulletins)
    // The cover-loader states are factories too: the program loaders append each successful result
    // to state.programs and keep state.ads, so a shared instance would show programs and ads from
    // earlier loads.
    factoryOf(::MiviRaState2)
    factoryOf(::LoggedUseCase)
    factoryOf(::GetDetailByInterest)
    factoryOf(::GetGeoMessageUseCase)
    factoryOf(::GetLocalFavouriteRadioStation)
    factoryOf(::GetMaxLowDelayUseCase)
    factoryOf(::GetNewsDetail)
    factoryOf(::GetOmniStudioPodcast)
    factoryOf(::GetProgramDetail)
    factoryOf(::GetProgramsByCategory)
    factoryOf(::GetProgressLive)
    factoryOf(::GetRadioStationsByLocation)
    factoryOf(::GetRadioStationsUseCase)
    factoryOf(::GetSectionByInterest)
    factoryOf(::GetSectionDetail)
    factoryOf(::GetSerCover)
    factoryOf(::LiveDataUseCase)
    factoryOf(::LoginUseCase)
    factoryOf(::NotificationChannelUseCase)
    factoryOf(::NotificationUseCase)
    factoryOf(::ObserveCategoryAds)
    factoryOf(::ObserveFavouriteRadioStation)
    factoryOf(::ObserveFavouritesAudios)
    factoryOf(::ObserveFavouritesPodcast)
    factoryOf(::ObserveFavouritesPrograms)
    factoryOf(::ObserveFavouritesSections)
    factoryOf(::ObserveFavouritesVideos)
    factoryOf(::ObserveLogin)
    factoryOf(::ObserveLogout)
    factoryOf(::ObserveMiviRaListAds)
    factoryOf(::ObserveProgramDetailAdsUseCase)
    factoryOf(::ObserveSERProgramDetailAds)
    factoryOf(::ObserveSERSectionDetailAds)
    factoryOf(::ObserveSectionDetailAds)
    factoryOf(::ObserveSerNewsAds)
    factoryOf(::ObserveSplashAds)
    // A factory for the same reason as MiviRaState2: its programs list grows with every successful
    // load, so each screen needs its own.
    factoryOf(::ProgramsWithAdsState)
    factoryOf(::PodcastAlertsUseCase)
    factoryOf(::PreferencesUseCase)
    factoryOf(::ProgramAlertsUseCase)
    factoryOf(::ReleaseUserUseCase)
    factoryOf(::SearchUseCase)
    factoryOf(::SectionAlertsUseCase)
    // The only single in this module: every SendMailUseCase built here gets this same repository.
    singleOf(::SendMailRepository)
    factoryOf(::SendMailUseCase)
    factoryOf(::SetStopMediaAlarmUseCase)
    factoryOf(::StationAlertsUseCase)
    factoryOf(::SubscribePodcastPushNotifications)
    factoryOf(::SubscribeProgramPushNotifications)
    factoryOf(::SubscribeSectionPushNotifications)
    factoryOf(::UnregisterMailUseCase)
    factoryOf(::UnsubscribeAllUserPushNotifications)
    // Registered as factories rather than with viewModel, so each get builds a new object that no
    // ViewModelStore keeps or clears.
    factoryOf(::UnsubscribeProgramViewModel)
    factoryOf(::UnsubscribeSectionViewModel)
    factoryOf(::UpdateCurrentRadioStation)
    factoryOf(::UpdateCurrentRadioStationUseCase)
    factoryOf(::UpdatePasswordUseCase)
    factoryOf(::UpdateRadioStationFromOnboarding)
}

/**
 * The presentation layer's definitions: view models of the screens.
 */
val presentationModule = module {
    // viewModelOf fills each constructor argument from the container; the instance lives as long
    // as the ViewModelStoreOwner it is requested from.
    viewModelOf(::AccountDeletedViewModel)
    viewModelOf(::AccountDeletionViewModel)
    viewModelOf(::ActivationViewModel)
    viewModelOf(::AlarmDialogViewModel)
    viewModelOf(::AlternativeHomeViewModel)
    viewModelOf(::BottomSheetDialogViewModel)
    viewModelOf(::BulletinsViewModel)
    viewModelOf(::CalreRioViewModel)
    viewModelOf(::CompleteDataViewModel)
    viewModelOf(::ConfirmDialogViewModel)
    // The second and fourth arguments must be passed by the caller as parameters, and params.get()
    // fails when one is missing; the third uses getOrNull, so it may be left out and arrives as
    // null.
    viewModel { params -> ConfirmDownloadViewModel(get(), params.get(), params.getOrNull(), params.get()) }
    viewModelOf(::ConsentViewModel)
    viewModelOf(::CountdownViewModel)
    // Both caller parameters are optional; each arrives as null when the caller does not pass it.
    viewModel { params -> DownloadMemoryViewModel(get(), params.getOrNull(), params.getOrNull()) }
    viewModelOf(::EditProfileViewModel)
    viewModelOf(::FakeSplashViewModel)
    viewModelOf(::GeneralDialogViewModel)
    // Two GrillViewModel classes from different packages, told apart by their import aliases; each
    // has its own definition.
    viewModelOf(::ComNordetorSerPresentationScreensGrillGrillViewModel)
    viewModelOf(::OnboardingGrillViewModel)
    viewModelOf(::GrillViewPagerViewModel)
    viewModelOf(::HomeViewModel)
    viewModelOf(::LegalTermsViewModel)
    viewModelOf(::LocationViewModel)
    // The screen's LoginViewModel, a different class from favourites.LoginViewModel registered as
    // a single in dataModule.
    viewModelOf(::LoginViewModel)
    viewModelOf(::LowDelayDialogViewModel)
    viewModelOf(::MaxSizeViewModel)
    viewModelOf(::MinimizedPlayerViewModel)
    viewModelOf(::MiviRaListViewModel)
    // Only the first constructor argument comes from the caller's parameters; the other three are
    // resolved from the container, so the caller must pass that one value.
    viewModel { params -> MiviRaProgramListViewModel(params.get(), get(), get(), get()) }
    viewModelOf(::MyAlertsViewModel)
    viewModelOf(::MyContentViewModel2)
    viewModelOf(::MyInterestsViewModel)
    viewModelOf(::MyPlaylistViewModel)
    viewModelOf(::NewPasswordViewModel)
    viewModelOf(::NewsDetailViewModel)
    viewModelOf(::NewsWebViewModel)
    viewModelOf(::OfflineModeViewModel)
    viewModelOf(::OfflineViewModel)
    viewModelOf(::OnboardingRegisterViewModel)
    // Unlike viewModelOf, this body also sets screenName to "Onboarding" on the same
    // AnalyticsManager it passes in, after construction and each time the view model is built.
    viewModel {
        val analyticsManager: AnalyticsManager = get()
        OnboardingViewModel(get(), analyticsManager).also { analyticsManager.screenName = "Onboarding" }
    }
    viewModelOf(::OnboardingWelcomeViewModel)
    viewModelOf(::OriginalPodcastViewModel)
    viewModelOf(::PasswordRememberViewModel)
    // Two PlayerViewModel classes, kept apart by their aliases as with the grill view models; the
    // same holds for the two ProgramDetailViewModel definitions below.
    viewModelOf(::PlayerVideoPlayerViewModel)
    viewModelOf(::ComNordetorSerPresentationScreensPlayerPlayerViewModel)
    viewModelOf(::PodcastCoverViewModel)
    viewModelOf(::PodcastDetailViewModel)
    viewModelOf(::PodcastListViewModel2)
    viewModelOf(::PrivacyPolicyViewModel)
    viewModelOf(::ComNordetorSerPresentationScreensHomeMiviraProgramsProgramDetailViewModel)
    viewModelOf(::ComNordetorSerPresentationScreensHomeMiviraProgramsSectionsProgramDetailViewModel)
    viewModelOf(::ProgramListViewModel2)
    viewModelOf(::RadioStationSearchViewModel)
    viewModelOf(::RegisterViewModel)
    viewModelOf(::RenraRiaViewModel)
    viewModelOf(::SearchAudiosViewModel)
    viewModelOf(::SearchDialogViewModel)
    viewModelOf(::SearchProgramViewModel)
    viewModelOf(::SearcherViewModel)
    viewModelOf(::SectionListViewModel)
    // Koin supplies the SavedStateHandle of the requesting owner, so the news id and station come
    // from whatever it holds under "entryArg".
    viewModel {
        // The news list's argument (its SavedStateHandle): a news id to open at once, and the station.
        val entry = get<SavedStateHandle>().get<SerNewsDetailViewEntry>("entryArg") as? SerNewsDetailViewEntry.NewsId
            ?: SerNewsDetailViewEntry.NewsId()
        // When the handle has no "entryArg", or holds another SerNewsDetailViewEntry kind, the
        // default NewsId() is used, and its newsId and radioStation are what the view model
        // receives.
        SerNewsViewModel(entry.newsId, entry.radioStation, get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModelOf(::SerYoViewModel)
    viewModelOf(::SettingsViewModel)
    viewModelOf(::SizeWarningViewModel)
    viewModelOf(::SummaryLegalTermsViewModel)
    viewModelOf(::VideoPlayerViewModel)
    viewModelOf(::WelcomeViewModel)
    viewModelOf(::WelcomeMoreInfoViewModel)
    viewModelOf(::WalkthroughViewModel)
    // A single inside the presentation module: one WalkThroughRepository is shared by all that
    // inject it, while the view models around it are per owner.
    singleOf(::WalkThroughRepository)
    viewModelOf(::YoutubeViewModel)
}
