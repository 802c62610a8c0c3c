/*
 * Declares a Koin module of view model factories and two singletons. The offline-mode factory
 * hooks a state observer up to the new view model and stops it when the view model is cleared.
 */
package app.di2

import analytics.AnalyticsManager
import app.player.PlaybackQueue
import app.domain.player.ObserveStateUseCase
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeViewModel
import com.nordetor.ser.presentation.screens.walkthrough.WalkthroughViewModel
import gdpr.GdprViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val walkthroughModule = module {

    viewModel {
        val analyticsManager: AnalyticsManager = get()
        val observeState: ObserveStateUseCase = get()
        // Constructed before the observer is registered so the callback lambda can refer to it.
        val offlineModeViewModel = OfflineModeViewModel(analyticsManager)
        // The observer is registered when the ViewModel is created,
        observeState.observe({ offlineModeViewModel.onStateChanged(it) }, null)
        // and removed when the ViewModel is cleared (stop ends the observation).
        offlineModeViewModel.addCloseable { observeState.stop() }
        offlineModeViewModel
    }

    viewModel {
        GdprViewModel(get())
    }

    single { PlaybackQueue() }

    viewModel {
        WalkthroughViewModel(get(), get())
    }

    // The single holds the result of one a_2() call, made on first request.
    single { com.tritondigital.ads.a_2() }
}
