package app.push.unsubscribe

import app.base.ScopedViewModel
import app.notifications.AlertTagsRepository
import app.notifications.NotificationsRepository
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.ser.common.entities.notifications.ProgramNotificationEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import org.koin.core.component.inject
import repository.ContentRepository
import result.Result

/**
 * The programmes the device has alerts for: each programme of ser/programs with every programme
 * alert kind under its tag's id, "programs_<programId>_<kind>" for automatic kinds and
 * "<normalizedName>_<kind>" for the others (the forms SubscribeProgramPushNotifications adds), kept
 * when one of them is among the push tags. So one entry's switch shows and takes all its tags.
 */
class ProgramAlertsUseCase : ScopedViewModel() {
    private val notifications: NotificationsRepository by inject()
    private val alertTags: AlertTagsRepository by inject()
    private val content: ContentRepository by inject()

    var observeJob: Job? = null

    fun startObserving(callback: (List<ProgramNotificationEntity>) -> Unit) {
        observeJob = launchWithContext {
            combine(notifications.observeProgramNotifications(), alertTags.tagsState, content.getPrograms(null)) { result, tags, programs -> Triple(result, tags, programs) }
                .collect { (result, tags, programs) ->
                    if (result is Result.SuccessState && programs is Result.SuccessState) callback(programsOf(tags, result.data, programs.data))
                }
        }
    }

    private fun programsOf(tags: List<String>, kinds: List<NotificationEntity>, programs: List<ProgramEntity>): List<ProgramNotificationEntity> =
        programs.map { program ->
            ProgramNotificationEntity(program, kinds.map {
                it.copy(id = if (it.automatic) "programs_%s_%s".format(program.programId, it.id) else "%s_%s".format(program.normalizedName, it.id))
            })
        }.filter { entry -> entry.notifications.any { tags.contains(it.id) } }
}
