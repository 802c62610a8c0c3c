package countdown

import analytics.AnalyticsManager
import app.domain.player.GetCurrentRadioStation
import app.player.ConfigStore
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.components.dialog.countdownDialog.CountdownDialogState
import config.RemoteConfig
import di.container.DependencyContainer
import di.context.DependencyContext
import live.flow.AuthManager

/**
 * View model behind CountdownDialog. The remoteConfig lazy uses NONE mode, so its first value read
 * must come from a single thread, and the container lookup then runs only once.
 */
class CountdownViewModel(
    analyticsManager: AnalyticsManager,
    private val getCurrentRadioStation: GetCurrentRadioStation,
    private val playStreaming: ConfigStore,
    private val getLiveData: AuthManager
) : BaseViewModel<CountdownDialogState, CountdownAction>(analyticsManager) {

    // Resolved lazily from the root scope of the global dependency container
    val remoteConfig: Lazy<RemoteConfig> = lazy(LazyThreadSafetyMode.NONE) {
        (DependencyContext.Holder.get().container as DependencyContainer)
            .rootScope()
            .get(null, RemoteConfig::class, null) as RemoteConfig
    }
}
