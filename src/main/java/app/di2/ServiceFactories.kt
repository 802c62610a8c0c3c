/*
 * Declares a Koin module of view model factories and two singletons for registration, downloads,
 * account deletion, settings, configuration and ads. The downloads factory connects a new view
 * model to a downloaded-audio subscription and a network-status listener and ties both to the view
 * model's lifetime. A top-level fold step counts coroutine context elements, so folding a
 * three-element context from 0 gives 3.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.ads.AdsManager
import analytics.AnalyticsManager
import app.domain.player.ObserveDownloadedAudio
import app.domain.player.ObserveNetworkStatus
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.activity.AccountDeletionViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel
import config.ConfigHolder
import downloads.DownloadsViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import settings.SettingsViewModel

internal val serviceModule = module {

    viewModel {
        RegisterViewModel(
            get(),
            get(),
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
        val analyticsManager: AnalyticsManager = get()
        val observeDownloadedAudio: ObserveDownloadedAudio = get()
        val observeNetworkStatus: ObserveNetworkStatus = get()
        val downloadsViewModel = DownloadsViewModel(analyticsManager)
        // Set before the subscription and listener are attached, so the LiveData exists before
        // either callback can run.
        downloadsViewModel.downloadedAudio = MutableLiveData()
        observeDownloadedAudio.subscribe { downloadsViewModel.onDownloadedAudio(it) }
        // The method reference routes every network-status update to isConnectionAvailable on this
        // instance.
        observeNetworkStatus.listen(true, downloadsViewModel::isConnectionAvailable)
        // Both end when the view model is cleared (their scopes hold the subscription and listener).
        downloadsViewModel.addCloseable {
            observeDownloadedAudio.scope.cancel()
            observeNetworkStatus.scope.cancel()
        }
        downloadsViewModel
    }

    viewModel {
        AccountDeletionViewModel(get(), get(), get())
    }

    single { ConfigHolder() }

    viewModel {
        SettingsViewModel(get())
    }

    single {
        // androidContext() returns the Context registered with Koin at startup and fails if none
        // was set.
        AdsManager(androidContext(), get(), get(), get())
    }
}

// Counts the elements of a coroutine context when folded from zero.
internal val countContextElements: (Int, CoroutineContext.Element) -> Int = { count, _ ->
    count + 1
}
