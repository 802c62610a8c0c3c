/*
 * Supplies the countdown dialog with its dependencies and with the remote configuration, whose
 * countdown_screen setting the dialog reads. remoteConfig is fetched from Koin on first access
 * without locking, so concurrent first reads could each fetch it.
 */
package countdown

import analytics.AnalyticsManager
import app.domain.player.GetCurrentRadioStation
import app.player.ConfigStore
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.components.dialog.countdownDialog.CountdownDialogState
import config.RemoteConfig
import live.flow.AuthManager
import org.koin.java.KoinJavaComponent

class CountdownViewModel(
    analyticsManager: AnalyticsManager,
    private val getCurrentRadioStation: GetCurrentRadioStation,
    val playStreaming: ConfigStore,
    private val getLiveData: AuthManager
) : BaseViewModel<CountdownDialogState, CountdownAction>(analyticsManager) {

    // Resolved lazily from the root scope of the global dependency container
    val remoteConfig: Lazy<RemoteConfig> = lazy(LazyThreadSafetyMode.NONE) {
        KoinJavaComponent.get<RemoteConfig>(RemoteConfig::class.java)
    }
}
