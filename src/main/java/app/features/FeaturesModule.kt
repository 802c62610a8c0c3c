package app.features

import ads.ConsentFlag
import alarm.AlarmHolder
import alarm.AlarmScheduler
import app.alarm.StopMediaAlarmScheduler
import app.alarm2.AlarmRepositoryHolder
import app.audio.HomeAudioController
import app.belvilin.BelviLin
import app.livedata.Ref
import app.location.PermissionRequest
import app.login.LoginDependencies
import app.news.GrillAlternativeViewHolder
import app.news.ManageProgramsRef
import app.news.NewsHomeViewModel
import app.news.ReviewsRepositoryImpl
import app.player.PlaybackPauser
import app.player.PlaybackQueue
import app.player.StatePlayerViewModel
import app.preferences.RegisterFormViewModel
import app.programs.ContentState
import app.radio.NetworkMonitor
import app.userpreferences.UserPreferencesManager
import app.validation.PasswordValidator
import auth.AnonymousLogin
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastListLoader
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import component.InjectedComponent
import domain.SizeWarningInteractor
import network.SettingsViewModelFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import playback.PlaybackViewModel
import player.video.VideoPlayerViewEntry
import podcast.domain.PodcastViewModel
import podcastref.ManagePodcastRef
import retrofit2.Retrofit
import search.SearchQueryHandler
import services.FeatureFlags
import session.SessionRegistry
import session.SessionStorage

/**
 * Definitions of the feature areas (alerts, favourites, downloads, player, search...).
 */
val featuresModule = module {
    singleOf(::AlarmHolder)
    singleOf(::AlarmRepositoryHolder)
    single<AlarmScheduler> { StopMediaAlarmScheduler(androidContext(), get()) }
    factoryOf(::AnonymousLogin)
    factoryOf(::AudioEntity)
    single { get<Retrofit>(named("ser_retrofit")).create(BelviLin::class.java) }
    factoryOf(::ConsentFlag)
    factoryOf(::ContentState)
    factoryOf(::FeatureFlags)
    singleOf(::GrillAlternativeViewHolder)
    singleOf(::HomeAudioController)
    factoryOf(::InjectedComponent)
    factoryOf(::LoginDependencies)
    factoryOf(::ManagePodcastRef)
    factoryOf(::ManageProgramsRef)
    singleOf(::NetworkMonitor)
    factoryOf(::NewsHomeViewModel)
    factoryOf(::OriginalPodcastListLoader)
    factoryOf(::PasswordValidator)
    factoryOf(::PermissionRequest)
    factoryOf(::PlaybackPauser)
    factoryOf(::PlaybackQueue)
    factoryOf(::PlaybackViewModel)
    factoryOf(::PodcastViewModel)
    factoryOf(::RadioStationEntity)
    factoryOf(::Ref)
    factoryOf(::RegisterFormViewModel)
    factoryOf(::ReviewsRepositoryImpl)
    singleOf(::SearchQueryHandler)
    singleOf(::SessionRegistry)
    factoryOf(::SessionStorage)
    factoryOf(::SettingsViewModelFactory)
    factoryOf(::SizeWarningInteractor)
    factoryOf(::StatePlayerViewModel)
    factoryOf(::StopMediaAlarmScheduler)
    single { UserPreferencesManager(androidContext(), androidContext().applicationContext.getString(R.string.podcast_mybase_url), androidContext().getString(R.string.podcast_token)) }
    factoryOf(::VideoPlayerViewEntry)
}
