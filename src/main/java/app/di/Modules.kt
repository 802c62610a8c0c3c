package app.di

import app.alarm3.AlarmDialogViewModel
import app.domain.player.FilterAllStationList
import app.download.confirm.ConfirmDownloadViewModel
import app.player2.CacheStore
import com.nordetor.ser.presentation.components.dialog.botomSheetDialog.BottomSheetDialogViewModel
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogViewModel
import com.nordetor.ser.presentation.screens.download.sizewarning.SizeWarningViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel as ComNordetorSerPresentationScreensHomeMiviraProgramsProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel as ComNordetorSerPresentationScreensHomeMiviraProgramsSectionsProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.DownloadedAudiosMapper
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.ProgramsMapper
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.SectionsMapper
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.VideosMapper
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListViewModel2
import com.nordetor.ser.presentation.screens.login.LoginViewModel
import com.nordetor.ser.presentation.screens.login.NewPasswordViewModel
import com.nordetor.ser.presentation.screens.news.SerNewsViewModel
import com.nordetor.ser.presentation.screens.newsdetail.NewsDetailViewModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch.RadioStationSearchViewModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaViewModel
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberViewModel
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerViewModel
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeViewModel
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramViewModel
import com.nordetor.ser.presentation.screens.searcher.modal.SearchDialogViewModel
import com.nordetor.ser.presentation.screens.searcher.search.SearcherViewModel
import domain.programdetail.GetProgramDetail
import download.memory.DownloadMemoryViewModel
import login.coroutines.UserPreferences
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import player.preferences.PlayerPreferences

/**
 * The data layer's definitions: repositories, data sources, network services and stores.
 */
val dataModule = module {
    singleOf(::CacheStore)
    factoryOf(::DownloadedAudiosMapper)
    singleOf(::PlayerPreferences)
    factoryOf(::ProgramsMapper)
    factoryOf(::SectionsMapper)
    singleOf(::UserPreferences)
    factoryOf(::VideosMapper)
}

/**
 * The domain layer's definitions: use cases.
 */
val domainModule = module {
    factoryOf(::FilterAllStationList)
    factoryOf(::GetProgramDetail)
}

/**
 * The presentation layer's definitions: view models of the screens.
 */
val presentationModule = module {
    viewModelOf(::AlarmDialogViewModel)
    viewModelOf(::BottomSheetDialogViewModel)
    viewModelOf(::ConfirmDownloadViewModel)
    viewModelOf(::DownloadMemoryViewModel)
    viewModelOf(::LoginViewModel)
    viewModelOf(::LowDelayDialogViewModel)
    viewModelOf(::MiviRaListViewModel)
    viewModelOf(::NewPasswordViewModel)
    viewModelOf(::NewsDetailViewModel)
    viewModelOf(::PasswordRememberViewModel)
    viewModelOf(::PodcastListViewModel2)
    viewModelOf(::ComNordetorSerPresentationScreensHomeMiviraProgramsProgramDetailViewModel)
    viewModelOf(::ComNordetorSerPresentationScreensHomeMiviraProgramsSectionsProgramDetailViewModel)
    viewModelOf(::ProgramListViewModel2)
    viewModelOf(::RadioStationSearchViewModel)
    viewModelOf(::RenraRiaViewModel)
    viewModelOf(::SearchDialogViewModel)
    viewModelOf(::SearchProgramViewModel)
    viewModelOf(::SearcherViewModel)
    viewModelOf(::SerNewsViewModel)
    viewModelOf(::SizeWarningViewModel)
    viewModelOf(::VideoPlayerViewModel)
    viewModelOf(::YoutubeViewModel)
}
