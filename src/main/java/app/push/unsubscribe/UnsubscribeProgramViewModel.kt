/*
 * Removes a programme's alert tags. execute and unsubscribe do the same work: each launches a
 * coroutine that collects the programme notification catalogue. From the first emission only, it
 * builds one tag per notification and passes them all to AlertTagsRepository.removeTags.
 */
package app.push.unsubscribe

import app.base.ScopedViewModel
import app.notifications.AlertTagsRepository
import app.notifications.NotificationsRepository
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.inject
import result.Result

/**
 * Counterpart of SubscribeProgramPushNotifications: removes the programme's push tags
 * ("programs_<programId>_<notificationId>" for automatic notifications,
 * "<normalizedName>_<notificationId>" for the rest). Only the first result is handled.
 */
class UnsubscribeProgramViewModel : ScopedViewModel() {

    private val notificationsRepository: NotificationsRepository by inject()
    private val topicsManager: AlertTagsRepository by inject()

    private var job: Job? = null

    fun execute(program: ProgramEntity) = unsubscribe(program)

    fun unsubscribe(program: ProgramEntity) {
        job = launchWithContext {
            notificationsRepository.observeProgramNotifications().collect(object : FlowCollector<Result<List<NotificationEntity>>> {
                override suspend fun emit(value: Result<List<NotificationEntity>>) {
                    if (value is Result.SuccessState) {
                        // For example, programId 12 with automatic notification 1 and
                        // non-automatic notification 2, and normalizedName news, gives
                        // programs_12_1 and news_2.
                        val tags = ArrayList(value.data.map {
                            if (it.automatic) {
                                "programs_%s_%s".format(program.programId, it.id)
                            } else {
                                "%s_%s".format(program.normalizedName, it.id)
                            }
                        })
                        topicsManager.removeTags(tags, true)
                    }
                    // This runs after every emission, success or error, so collection stops at the
                    // first one. An error removes nothing, and later catalogue updates are never
                    // seen.
                    job?.cancel()
                }
            })
        }
    }
}
