package app.push.unsubscribe

import app.base.ScopedViewModel
import app.notifications.AlertTagsRepository
import app.notifications.NotificationsRepository
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import kotlinx.coroutines.Job
import org.koin.core.component.inject
import result.Result

/**
 * The common (original podcast) alerts: the topics read once from the alerts settings, handed on
 * again whenever the subscribed tags change so their switches redraw. Nothing is handed on while
 * the topics could not be read.
 */
class PodcastAlertsUseCase : ScopedViewModel() {
    private val notifications: NotificationsRepository by inject()
    private val alertTags: AlertTagsRepository by inject()

    var podcastsJob: Job? = null
    var podcastsUpdatesJob: Job? = null

    private var podcasts: List<NotificationEntity>? = null

    suspend fun loadPodcasts(callback: (List<NotificationEntity>) -> Unit) {
        val result = notifications.getPodcastNotifications()
        if (result is Result.SuccessState) {
            podcasts = result.data
            callback(result.data)
        }
    }

    suspend fun observePodcasts(callback: (List<NotificationEntity>) -> Unit) {
        alertTags.tagsState.collect { podcasts?.let(callback) }
    }
}
