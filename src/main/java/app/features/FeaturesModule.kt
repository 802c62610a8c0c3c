package app.features

import alarm.AlarmHolder
import app.alarm2.AlarmRepositoryHolder
import app.audio.HomeAudioController
import app.livedata.Ref
import app.news.NewsHomeViewModel
import app.player.PlaybackPauser
import app.player.PlaybackQueue
import app.player.StatePlayerViewModel
import app.validation.PasswordValidator
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import player.video.VideoPlayerViewEntry
import podcast.domain.PodcastViewModel

/**
 * Definitions of the feature areas (alerts, favourites, downloads, player, search...).
 */
val featuresModule = module {
    singleOf(::AlarmHolder)
    singleOf(::AlarmRepositoryHolder)
    factoryOf(::AudioEntity)
    singleOf(::HomeAudioController)
    factoryOf(::NewsHomeViewModel)
    factoryOf(::PasswordValidator)
    factoryOf(::PlaybackPauser)
    factoryOf(::PlaybackQueue)
    factoryOf(::PodcastViewModel)
    factoryOf(::RadioStationEntity)
    factoryOf(::Ref)
    factoryOf(::StatePlayerViewModel)
    factoryOf(::VideoPlayerViewEntry)
}
