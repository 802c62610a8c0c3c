package app.push.unsubscribe

import app.base.ScopedViewModel
import app.notifications.AlertTagsRepository
import app.notifications.NotificationsRepository
import com.nordetor.ser.common.entities.FavouriteSectionEntity
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.inject
import result.Result

/**
 * Subscribes the push notifications of a followed section: one tag "<section>_<notification id>"
 * for each notification of the section catalogue (the counterpart of UnsubscribeSectionViewModel).
 */
class SubscribeSectionPushNotifications : ScopedViewModel() {

    private val notificationsRepository: NotificationsRepository by inject()
    private val topicsManager: AlertTagsRepository by inject()

    var job: Job? = null

    fun save(section: FavouriteSectionEntity) {
        job = launchWithContext {
            // The flow may emit more than once: the job is cancelled after the first result, so
            // the tags are added once.
            notificationsRepository.observeSectionNotifications().collect(object : FlowCollector<Any?> {
                @Suppress("UNCHECKED_CAST")
                override suspend fun emit(value: Any?) {
                    if (value is Result.ErrorState<*>) {
                        job?.cancel()
                    } else if (value is Result.SuccessState<*>) {
                        val tags = (value.data as List<NotificationEntity>).map { "%s_%s".format(section.section, it.id) }
                        topicsManager.addTags(tags)
                        job?.cancel()
                    }
                }
            })
        }
    }
}
