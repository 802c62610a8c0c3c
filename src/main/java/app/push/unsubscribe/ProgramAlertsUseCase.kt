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
import result.Result

/**
 * The programmes the device has alerts for, read from its push tags: "programs_<programId>_<kind>"
 * for automatic kinds and "<normalizedName>_<kind>" for the others (the forms
 * SubscribeProgramPushNotifications adds). Each programme comes with every programme alert kind;
 * the list's switches tell from the tags which are on.
 */
class ProgramAlertsUseCase : ScopedViewModel() {
    private val notifications: NotificationsRepository by inject()
    private val alertTags: AlertTagsRepository by inject()

    var observeJob: Job? = null

    fun startObserving(callback: (List<ProgramNotificationEntity>) -> Unit) {
        observeJob = launchWithContext {
            notifications.observeProgramNotifications().combine(alertTags.tagsState) { result, tags -> result to tags }
                .collect { (result, tags) ->
                    if (result is Result.SuccessState) callback(programsOf(tags, result.data))
                }
        }
    }

    private fun programsOf(tags: List<String>, kinds: List<NotificationEntity>): List<ProgramNotificationEntity> {
        val programs = LinkedHashMap<String, ProgramEntity>()
        for (tag in tags) {
            for (kind in kinds) {
                val suffix = "_" + kind.id
                if (kind.id.isEmpty() || !tag.endsWith(suffix)) continue
                val key = tag.removeSuffix(suffix)
                if (kind.automatic && key.startsWith("programs_")) {
                    val id = key.removePrefix("programs_")
                    programs.getOrPut(key) { ProgramEntity(id = id, programId = id) }
                } else if (!kind.automatic && !key.startsWith("programs_")) {
                    programs.getOrPut(key) { ProgramEntity(normalizedName = key, programName = key) }
                }
            }
        }
        return programs.values.map { ProgramNotificationEntity(it, kinds) }
    }
}
