/*
 * Declares a Koin module with factories for screen view models, an audio controller singleton and
 * the ads API service. Two factories take caller-supplied parameters, destructured in the order
 * the injection site must pass them; every other constructor argument is resolved from the
 * container by type.
 */
package app.di2

import api.AdsApi
import app.audio.HomeAudioController
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastViewModel
import com.nordetor.ser.presentation.screens.login.LoginViewModel
import com.nordetor.serdata.entities.player.DorraVoItemEntity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import player.MiniPlayerViewModel
import radio.RadioStationViewModel
import retrofit2.Retrofit

internal val screenModule = module {

    viewModel {
        LoginViewModel(get(), get(), get(), get(), get(), get(), get())
    }

    // The two strings become the first two constructor arguments, ahead of nine container lookups.
    viewModel { (first: String, second: String) ->
        ProgramDetailViewModel(
            first,
            second,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        OriginalPodcastViewModel(get())
    }

    viewModel { (entity: AudioEntity, playerItem: DorraVoItemEntity) ->
        MiniPlayerViewModel(get(), entity, playerItem)
    }

    single { HomeAudioController() }

    viewModel {
        RadioStationViewModel(get(), get(), get(), get())
    }

    // Built from the Retrofit singleton in miscModule, so AdsApi calls share its base URL and
    // interceptor chain.
    single { get<Retrofit>().create(AdsApi::class.java) }
}
