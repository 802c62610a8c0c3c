package app.lowdelay

import config.RemoteConfig

/**
 * The largest low-delay setting (seconds) the live player offers, from the remote configuration
 * ("max_low_delay"); 0 or less turns the low-delay option off.
 */
class GetMaxLowDelayUseCase(private val remoteConfig: RemoteConfig) {
    operator fun invoke(onResult: (Int) -> Unit) {
        onResult(remoteConfig.config.getString("max_low_delay").toIntOrNull() ?: 0)
    }
}
