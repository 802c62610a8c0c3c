package app.di

import ads.ObserveSerNewsAds
import ads.ObserveSplashAds
import ads.ProfileRepository
import ads2.AdsRepository
import analytics.AnalyticsManager
import app.alarm.AlarmStore
import app.alarm2.SetStopMediaAlarmUseCase
import app.alarm3.AlarmDialogViewModel
import app.domain.player.FilterAllStationList
import app.domain.player.GetAllRadioStations
import app.domain.player.GetCurrentRadioStation
import app.domain.player.GetRadioStationsByLocation
import app.domain.player.UpdateCurrentRadioStation
import app.domain.player.UpdateRadioStationFromOnboarding
import app.download.confirm.ConfirmDownloadViewModel
import app.livedata.GetRadioStationsUseCase
import app.livedata.UpdateCurrentRadioStationUseCase
import app.login.AttachSocialUseCase
import app.login.LoginUseCase
import app.login.UpdatePasswordUseCase
import app.news.DefaultNewsRepository
import app.news.GetNewsDetail
import app.news.LocalDataSource
import app.news.NotificationUseCase
import app.player.PlayerRepository
import app.player2.CacheStore
import app.preferences.PreferencesUseCase
import app.privacy.PrivacyPolicyViewModel
import app.privacy.SummaryLegalTermsViewModel
import app.push.unsubscribe.StationAlertsUseCase
import app.push.unsubscribe.SubscribeProgramPushNotifications
import app.push.unsubscribe.UnsubscribeAllUserPushNotifications
import app.search.SearchResultsMapper
import app.search.SearchUseCase
import app.search2.SearchRepository
import app.search2.SearchService
import app.sectiondetail.ProgramDetailRepository
import app.sectiondetail.SectionDetailRepository
import app.session.AnonymousLoginUseCase
import app.userpreferences.UserPreferencesRepository
import com.nordetor.ser.presentation.components.dialog.botomSheetDialog.BottomSheetDialogViewModel
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogViewModel
import com.nordetor.ser.presentation.screens.download.sizewarning.SizeWarningViewModel
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel as ComNordetorSerPresentationScreensHomeMiviraProgramsProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel as ComNordetorSerPresentationScreensHomeMiviraProgramsSectionsProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.AccountDeletionViewModel
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.activity.AccountDeletedViewModel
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
import com.nordetor.ser.presentation.screens.onboarding.renraria.permissions.LocationViewModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch.RadioStationSearchViewModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaViewModel
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberViewModel
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerViewModel
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeViewModel
import com.nordetor.ser.presentation.screens.register.CompleteDataViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel
import com.nordetor.ser.presentation.screens.searcher.listen.audios.SearchAudiosViewModel
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramViewModel
import com.nordetor.ser.presentation.screens.searcher.modal.SearchDialogViewModel
import com.nordetor.ser.presentation.screens.searcher.search.SearcherViewModel
import consent.ConsentViewModel
import datasource.ApiDataSource
import domain.CheckSubscriptionUseCase
import domain.ReleaseUserUseCase
import domain.UnregisterMailUseCase
import domain.programdetail.GetProgramDetail
import domain.programdetail.GetSectionDetail
import download.memory.DownloadMemoryViewModel
import drabera.RadioService
import favourites.ObserveFavouritesAudios
import favourites.ObserveFavouritesPodcast
import favourites.ObserveFavouritesPrograms
import favourites.ObserveFavouritesSections
import favourites.ObserveFavouritesVideos
import legalterms.LegalTermsViewModel
import login.coroutines.UserPreferences
import login.coroutines.UserRepository
import news.remote.NewsApi
import onboarding.GrillViewModel
import onboarding.OnboardingRegisterViewModel
import onboarding.OnboardingViewModel
import onboarding.OnboardingWelcomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import player.preferences.PlayerPreferences
import register.PreferencesRepository
import register.RadioPreferencesRepository
import register.RegisterRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import service.LoginService
import session.ObserveLogout
import splash.ConfirmSplashUseCase
import timing.DelayUseCase

/**
 * The data layer's definitions: repositories, data sources, network services and stores.
 */
val dataModule = module {
    // The app's own API; Retrofit rejects a base URL without the trailing '/'.
    single(named("ser_retrofit")) {
        Retrofit.Builder().baseUrl("https://radio.api.example/")
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
    // The account service (mobileService.php): RadioService and LoginService.
    single(named("session_retrofit")) {
        Retrofit.Builder().baseUrl("https://session.api.example/")
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
    singleOf(::AdsRepository)
    singleOf(::AlarmStore)
    singleOf(::ApiDataSource)
    singleOf(::CacheStore)
    singleOf(::DefaultNewsRepository)
    factoryOf(::DownloadedAudiosMapper)
    singleOf(::LocalDataSource)
    single { get<Retrofit>(named("session_retrofit")).create(LoginService::class.java) }
    single { get<Retrofit>(named("ser_retrofit")).create(NewsApi::class.java) }
    singleOf(::PlayerPreferences)
    singleOf(::PlayerRepository)
    single<PreferencesRepository> { RadioPreferencesRepository(get()) }
    singleOf(::ProfileRepository)
    singleOf(::ProgramDetailRepository)
    factoryOf(::ProgramsMapper)
    single { get<Retrofit>(named("session_retrofit")).create(RadioService::class.java) }
    singleOf(::RegisterRepository)
    singleOf(::SearchRepository)
    factoryOf(::SearchResultsMapper)
    single { get<Retrofit>(named("ser_retrofit")).create(SearchService::class.java) }
    singleOf(::SectionDetailRepository)
    factoryOf(::SectionsMapper)
    single { UserPreferences(get(named("preferences"))) }
    singleOf(::UserPreferencesRepository)
    singleOf(::UserRepository)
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
    factoryOf(::GetCurrentRadioStation)
    factoryOf(::GetNewsDetail)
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
    factoryOf(::PreferencesUseCase)
    factoryOf(::ReleaseUserUseCase)
    factoryOf(::SearchUseCase)
    factoryOf(::SetStopMediaAlarmUseCase)
    factoryOf(::StationAlertsUseCase)
    factoryOf(::SubscribeProgramPushNotifications)
    factoryOf(::UnregisterMailUseCase)
    factoryOf(::UnsubscribeAllUserPushNotifications)
    factoryOf(::UpdateCurrentRadioStation)
    factoryOf(::UpdateCurrentRadioStationUseCase)
    factoryOf(::UpdatePasswordUseCase)
    factoryOf(::UpdateRadioStationFromOnboarding)
}

/**
 * The presentation layer's definitions: view models of the screens.
 */
val presentationModule = module {
    viewModelOf(::AccountDeletedViewModel)
    viewModelOf(::AccountDeletionViewModel)
    viewModelOf(::ActivationViewModel)
    viewModelOf(::AlarmDialogViewModel)
    viewModelOf(::BottomSheetDialogViewModel)
    viewModelOf(::CompleteDataViewModel)
    viewModelOf(::ConfirmDownloadViewModel)
    viewModelOf(::ConsentViewModel)
    viewModelOf(::DownloadMemoryViewModel)
    viewModelOf(::EditProfileViewModel)
    viewModelOf(::FakeSplashViewModel)
    viewModelOf(::GrillViewModel)
    viewModelOf(::LegalTermsViewModel)
    viewModelOf(::LocationViewModel)
    viewModelOf(::LoginViewModel)
    viewModelOf(::LowDelayDialogViewModel)
    viewModelOf(::MiviRaListViewModel)
    viewModelOf(::NewPasswordViewModel)
    viewModelOf(::NewsDetailViewModel)
    viewModelOf(::OnboardingRegisterViewModel)
    viewModel {
        val analyticsManager: AnalyticsManager = get()
        OnboardingViewModel(get(), analyticsManager).also { analyticsManager.screenName = "Onboarding" }
    }
    viewModelOf(::OnboardingWelcomeViewModel)
    viewModelOf(::PasswordRememberViewModel)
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
    viewModelOf(::SerNewsViewModel)
    viewModelOf(::SizeWarningViewModel)
    viewModelOf(::SummaryLegalTermsViewModel)
    viewModelOf(::VideoPlayerViewModel)
    viewModelOf(::YoutubeViewModel)
}
