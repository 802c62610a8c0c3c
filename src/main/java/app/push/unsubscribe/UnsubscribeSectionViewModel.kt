/*
 * Removes push tags for a section's notifications. It collects the notifications repository's
 * section flow in a launched coroutine, turns the first success into a list of tags and hands that
 * list to the alert tags repository. Both repositories are resolved from Koin lazily on first use.
 */
package app.push.unsubscribe

import app.base.ScopedViewModel
import app.notifications.AlertTagsRepository
import app.notifications.NotificationsRepository
import com.nordetor.ser.common.entities.FavouriteSectionEntity
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.get
import result.Result

class UnsubscribeSectionViewModel : ScopedViewModel() {

    private var collectJob: Job? = null

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access should come from a single
     * thread.
     */
    private val subscriptionManagerLazy: Lazy<NotificationsRepository> = lazy(LazyThreadSafetyMode.NONE) {
        get<NotificationsRepository>()
    }
    private val pushManagerLazy: Lazy<AlertTagsRepository> = lazy(LazyThreadSafetyMode.NONE) {
        get<AlertTagsRepository>()
    }

    /**
     * Alias for unsubscribeSection.
     */
    fun execute(section: FavouriteSectionEntity) = unsubscribeSection(section)

    fun unsubscribeSection(section: FavouriteSectionEntity) {
        // Each call replaces collectJob. The collector cancels its own collecting job when
        // it gets a result.
        collectJob = launchWithContext {
            val sectionPushFlow: Flow<Any> = subscriptionManagerLazy.value.observeSectionNotifications()
            sectionPushFlow.collect(
                UnsubscribeResultCollector(section)
            )
        }
    }

    /**
     * Builds a "section_notification" tag for each notification of the section and
     * hands the list to the alert tags repository.
     */
    inner class UnsubscribeResultCollector(private val section: FavouriteSectionEntity) : FlowCollector<Any?> {

        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(result: Any?) {
            // An error stops collection by cancelling the current coroutine, and no tags are
            // removed.
            if (result is Result.ErrorState<*>) {
                currentCoroutineContext().cancel()
            } else if (result is Result.SuccessState<*>) {
                val groupTags: ArrayList<String> = arrayListOf()
                (result.data as List<NotificationEntity>).forEach {
                    // For example, normalizedName sports and notification id 7 give sports_7.
                    groupTags.add(String.format("%s_%s", section.normalizedName, it.id))
                }
                pushManagerLazy.value.removeTags(groupTags, true)
                // Cancelling after the first success means later emissions are never handled.
                currentCoroutineContext().cancel()
            } else {
                // Any other emission, including null, throws and fails the collecting coroutine.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
