package app.di

import ads.ObserveSerNewsAds
import ads.ObserveSplashAds
import ads.ProfileRepository as AdsProfileRepository
import ads2.AdsRepository
import app.alarm.AlarmStore
import app.alarm2.SetStopMediaAlarmUseCase
import app.alarm3.AlarmDialogViewModel
import app.dialog.GeneralDialogViewModel
import app.domain.player.FilterAllStationList
import app.domain.player.GetAllRadioStations
import app.domain.player.GetCurrentRadioStation
import app.domain.player.GetRadioStationsByLocation
import app.domain.player.UpdateCurrentRadioStation
import app.domain.player.UpdateRadioStationFromOnboarding
import app.download.confirm.ConfirmDownloadViewModel
import app.favorites.FavoritesRepository
import app.geo.GeoMessageRepository
import app.geo.GetGeoMessageUseCase
import app.livedata.GetRadioStationsUseCase
import app.livedata.UpdateCurrentRadioStationUseCase
import app.login.AttachSocialUseCase
import app.login.LoginUseCase
import app.login.UpdatePasswordUseCase
import app.lowdelay.GetMaxLowDelayUseCase
import app.news.DefaultNewsRepository
import app.news.GetNewsDetail
import app.news.LocalDataSource
import app.news.NotificationUseCase
import app.player.PlayerRepository
import app.player2.CacheStore
import app.podcast.CrossPodcastApi
import app.push.unsubscribe.StationAlertsUseCase
import app.push.unsubscribe.SubscribeProgramPushNotifications
import app.push.unsubscribe.UnsubscribeAllUserPushNotifications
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
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.PodcastCoverViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel as ComNordetorSerPresentationScreensHomeMiviraProgramsProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel as ComNordetorSerPresentationScreensHomeMiviraProgramsSectionsProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.AccountDeletionViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.DownloadedAudiosMapper
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.ProgramsMapper
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.SectionsMapper
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.VideosMapper
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileViewModel
import com.nordetor.ser.presentation.screens.login.ActivationViewModel
import com.nordetor.ser.presentation.screens.login.LoginViewModel
import com.nordetor.ser.presentation.screens.login.NewPasswordViewModel
import com.nordetor.ser.presentation.screens.news.SerNewsViewModel
import com.nordetor.ser.presentation.screens.newsdetail.NewsDetailViewModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch.RadioStationSearchViewModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaViewModel
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberViewModel
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerViewModel
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeViewModel
import com.nordetor.ser.presentation.screens.searcher.listen.audios.SearchAudiosViewModel
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramViewModel
import com.nordetor.ser.presentation.screens.searcher.modal.SearchDialogViewModel
import com.nordetor.ser.presentation.screens.searcher.search.SearcherViewModel
import countdown.CountdownViewModel
import data.podcastDetail.CrossPodcastUrlRepository
import datasource.ApiDataSource
import domain.CheckSubscriptionUseCase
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
import favourites.ProgramFavoritesStore
import favourites.ProgramListStore
import favourites.SectionFavoritesStore
import favourites.SectionListStore
import favourites.VideoFavoritesStore
import favourites.VideoListStore
import login.coroutines.ProfileRepository as LoginCoroutinesProfileRepository
import login.coroutines.UserPreferences
import login.coroutines.UserRepository as LoginCoroutinesUserRepository
import news.remote.NewsApi
import omnistudio.GetOmniStudioPodcast
import omnistudio.OmniStudioApi
import repository.ContentApi
import repository.ContentRepository
import offline.ConnectivityInterceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import player.preferences.PlayerPreferences
import podcast.domain.GetCrossPodcastUseCase
import register.RegisterRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.ServerRedirect
import service.LoginService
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
    single { ConnectivityInterceptor(androidContext()) }
    // The connectivity check runs first; ServerRedirect only acts when the "ser.server.url"
    // setting points the APIs at a local server.
    single { OkHttpClient.Builder().addInterceptor(get<ConnectivityInterceptor>()).addInterceptor(ServerRedirect).build() }
    // The app's own API; Retrofit rejects a base URL without the trailing '/'.
    single(named("ser_retrofit")) {
        Retrofit.Builder().baseUrl("https://radio.api.example/").client(get())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
    // The account service (mobileService.php): RadioService and LoginService.
    single(named("session_retrofit")) {
        Retrofit.Builder().baseUrl("https://session.api.example/").client(get())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
    singleOf(::AdsRepository)
    singleOf(::AlarmStore)
    singleOf(::ApiDataSource)
    singleOf(::AudioFavoritesStore)
    singleOf(::AudioListStore)
    singleOf(::CacheStore)
    single { get<Retrofit>(named("ser_retrofit")).create(CrossPodcastApi::class.java) }
    single { get<Retrofit>(named("ser_retrofit")).create(ContentApi::class.java) }
    singleOf(::ContentRepository)
    singleOf(::CrossPodcastUrlRepository)
    singleOf(::DefaultNewsRepository)
    factoryOf(::DownloadedAudiosMapper)
    singleOf(::FavoritesRepository)
    singleOf(::GeoMessageRepository)
    singleOf(::LocalDataSource)
    single { get<Retrofit>(named("session_retrofit")).create(LoginService::class.java) }
    single { get<Retrofit>(named("ser_retrofit")).create(NewsApi::class.java) }
    single { get<Retrofit>(named("ser_retrofit")).create(OmniStudioApi::class.java) }
    singleOf(::PlayerPreferences)
    singleOf(::PlayerRepository)
    singleOf(::PodcastFavoritesStore)
    singleOf(::PodcastListStore)
    singleOf(::LoginCoroutinesProfileRepository)
    singleOf(::AdsProfileRepository)
    singleOf(::ProgramDetailRepository)
    singleOf(::ProgramFavoritesStore)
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
    single { UserPreferences(get(named("preferences"))) }
    singleOf(::UserPreferencesRepository)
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
    factoryOf(::AnonymousLoginUseCase)
    factoryOf(::AttachSocialUseCase)
    factoryOf(::CheckSubscriptionUseCase)
    factoryOf(::ConfirmSplashUseCase)
    factoryOf(::DelayUseCase)
    factoryOf(::FilterAllStationList)
    factoryOf(::GetAllRadioStations)
    factoryOf(::GetCrossPodcastUseCase)
    factoryOf(::GetCurrentRadioStation)
    factoryOf(::GetGeoMessageUseCase)
    factoryOf(::GetLocalFavouriteRadioStation)
    factoryOf(::GetMaxLowDelayUseCase)
    factoryOf(::GetNewsDetail)
    factoryOf(::GetOmniStudioPodcast)
    factoryOf(::GetProgramDetail)
    factoryOf(::GetRadioStationsByLocation)
    factoryOf(::GetRadioStationsUseCase)
    factoryOf(::GetSectionDetail)
    factoryOf(::LoginUseCase)
    factoryOf(::NotificationUseCase)
    factoryOf(::ObserveFavouritesAudios)
    factoryOf(::ObserveFavouritesPodcast)
    factoryOf(::ObserveFavouritesPrograms)
    factoryOf(::ObserveFavouritesSections)
    factoryOf(::ObserveFavouritesVideos)
    factoryOf(::ObserveLogout)
    factoryOf(::ObserveSerNewsAds)
    factoryOf(::ObserveSplashAds)
    factoryOf(::SearchUseCase)
    factoryOf(::SetStopMediaAlarmUseCase)
    factoryOf(::StationAlertsUseCase)
    factoryOf(::SubscribeProgramPushNotifications)
    factoryOf(::UnregisterMailUseCase)
    factoryOf(::UnsubscribeAllUserPushNotifications)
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
    viewModelOf(::AccountDeletionViewModel)
    viewModelOf(::ActivationViewModel)
    viewModelOf(::AlarmDialogViewModel)
    viewModelOf(::BottomSheetDialogViewModel)
    viewModelOf(::CalreRioViewModel)
    viewModel { ConfirmDownloadViewModel(get(), get(), getOrNull(), get()) }
    viewModelOf(::CountdownViewModel)
    viewModel { DownloadMemoryViewModel(get(), getOrNull(), getOrNull()) }
    viewModelOf(::EditProfileViewModel)
    viewModelOf(::FakeSplashViewModel)
    viewModelOf(::GeneralDialogViewModel)
    viewModelOf(::LoginViewModel)
    viewModelOf(::LowDelayDialogViewModel)
    viewModelOf(::MiviRaListViewModel)
    viewModelOf(::NewPasswordViewModel)
    viewModelOf(::NewsDetailViewModel)
    viewModelOf(::PasswordRememberViewModel)
    viewModelOf(::PodcastCoverViewModel)
    viewModelOf(::PodcastListViewModel2)
    viewModelOf(::ComNordetorSerPresentationScreensHomeMiviraProgramsSectionsProgramDetailViewModel)
    viewModelOf(::ComNordetorSerPresentationScreensHomeMiviraProgramsProgramDetailViewModel)
    viewModelOf(::ProgramListViewModel2)
    viewModelOf(::RadioStationSearchViewModel)
    viewModelOf(::RenraRiaViewModel)
    viewModelOf(::SearchAudiosViewModel)
    viewModelOf(::SearchDialogViewModel)
    viewModelOf(::SearchProgramViewModel)
    viewModelOf(::SearcherViewModel)
    viewModelOf(::SerNewsViewModel)
    viewModelOf(::SizeWarningViewModel)
    viewModelOf(::VideoPlayerViewModel)
    viewModelOf(::YoutubeViewModel)
}
