package app.push.unsubscribe

import app.base.ScopedViewModel
import app.notifications.AlertTagsRepository
import kotlinx.coroutines.Job
import org.koin.core.component.inject

/** The push tags (alert subscriptions) the device holds, handed on now and on every change. */
class AlertsSettingsUseCase : ScopedViewModel() {
    val alertTagsRepository: AlertTagsRepository by inject()

    var settingsJob: Job? = null

    suspend fun loadAlertsSettings(callback: (List<String>) -> Unit) {
        alertTagsRepository.tagsState.collect { callback(it) }
    }
}
