package app.push.unsubscribe

import app.base.ScopedViewModel
import app.notifications.AlertTagsRepository
import app.notifications.NotificationsRepository
import com.google.android.gms.internal.measurement.T3_2
import com.nordetor.ser.common.entities.FavouriteSectionEntity
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import injection.KoinContext
import injectioncontext.GlobalContextHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import results.Result

class UnsubscribeSectionViewModel : ScopedViewModel() {

    private var collectJob: Job? = null

    /**
     * LazyThreadSafetyMode.NONE skips locking. The repository is resolved from the Koin root scope
     * the first time value is read.
     */
    private val subscriptionManagerLazy: Lazy<NotificationsRepository> = lazy(LazyThreadSafetyMode.NONE) {
        (GlobalContextHolder.Holder.get().instance as KoinContext).rootScope()
            .get(null, NotificationsRepository::class, null)
    }
    private val pushManagerLazy: Lazy<AlertTagsRepository> = lazy(LazyThreadSafetyMode.NONE) {
        (GlobalContextHolder.Holder.get().instance as KoinContext).rootScope()
            .get(null, AlertTagsRepository::class, null)
    }

    fun unsubscribeSection(section: FavouriteSectionEntity) {
        // Each call replaces collectJob. The collector cancels whichever job is stored there when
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
            // Cancelling the job after the first error or success means only one emission is ever
            // handled.
            if (result is Result.ErrorState) {
                collectJob?.cancel()
            } else if (result is Result.SuccessState) {
                val groupTags: MutableList<String> = mutableListOf()
                (result.a as List<NotificationEntity>).forEach {
                    // Each tag is "<normalizedName>_<id>", e.g. section "deportes" with id 42
                    // gives "deportes_42". An empty notification list still reaches removeTags, as
                    // an empty list.
                    groupTags.add(String.format("%s_%s", section.normalizedName, it.id))
                }
                pushManagerLazy.value.removeTags(groupTags, true)
                collectJob?.cancel()
            } else {
                // Any emission other than an error or success state throws, which fails the
                // collecting job.
                throw T3_2()
            }
        }
    }
}
