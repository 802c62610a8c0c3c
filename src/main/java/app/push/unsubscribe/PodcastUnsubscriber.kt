/*
 * Removes a podcast's alert tags in one pass. execute launches a coroutine that reads the podcast
 * notification catalogue on the IO dispatcher, maps each notification to the tag that subscribing
 * added, and passes the whole list to AlertTagsRepository.removeTags. A failed or non-success read
 * removes nothing.
 */
package app.push.unsubscribe

import app.base.ScopedViewModel
import app.notifications.AlertTagsRepository
import app.notifications.NotificationsRepository
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import result.Result

/**
 * Counterpart of SubscribePodcastPushNotifications: removes the push tags that subscribing to the
 * podcast added ("programs_<podcastId>_<notificationId>" for automatic notifications,
 * "<normalizedName>_<notificationId>" for the rest).
 */
class PodcastUnsubscriber : ScopedViewModel() {

    private val notificationsRepository: NotificationsRepository by inject()
    private val topicsManager: AlertTagsRepository by inject()

    private var job: Job? = null

    fun execute(podcast: PodcastEntity) {
        job = launchWithContext {
            // A fetch that throws becomes null, which fails the SuccessState check below, so no
            // tags are removed and no error escapes the coroutine.
            val result = try {
                withContext(Dispatchers.IO) { notificationsRepository.getPodcastNotifications() }
            } catch (e: Exception) {
                null
            }
            if (result is Result.SuccessState<*>) {
                @Suppress("UNCHECKED_CAST")
                val tags = ArrayList((result.data as List<NotificationEntity>).map {
                    // For example, podcast id 7 with automatic notification 3 gives
                    // "programs_7_3", and a non-automatic notification 4 gives
                    // "<normalizedName>_4".
                    if (it.automatic) {
                        "programs_%s_%s".format(podcast.id, it.id)
                    } else {
                        "%s_%s".format(podcast.normalizedName, it.id)
                    }
                })
                topicsManager.removeTags(tags, true)
            }
            job?.cancel()
        }
    }
}
