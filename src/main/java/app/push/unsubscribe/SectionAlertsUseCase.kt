package app.push.unsubscribe

import app.base.ScopedViewModel
import app.callbacks2.DispatchLambda2
import app.notifications.AlertTagsRepository
import app.notifications.NotificationsRepository
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.ser.common.entities.notifications.SectionNotificationEntity
import kotlinx.coroutines.Job
import org.koin.core.component.inject
import result.Result

/**
 * The sections the device has alerts for, read from its push tags "<section>_<kind>" (the form
 * SubscribeSectionPushNotifications adds), each with every section alert kind under its tag's id. items holds the
 * last list handed on (null before the kinds are read, or after an error).
 */
class SectionAlertsUseCase : ScopedViewModel() {
    private val notifications: NotificationsRepository by inject()
    private val alertTags: AlertTagsRepository by inject()

    var sectionsJob: Job? = null
    var sectionsUpdatesJob: Job? = null

    var items: List<SectionNotificationEntity>? = null

    private var kinds: List<NotificationEntity>? = null

    /** Reads the section alert kinds (and again on each change of them) and hands on the list. */
    suspend fun loadSections(callback: (List<SectionNotificationEntity>) -> Unit) {
        notifications.observeSectionNotifications().collect { result ->
            if (result is Result.SuccessState) {
                kinds = result.data
                publish(callback)
            }
        }
    }

    /** Hands the list on again whenever the subscribed tags change. */
    suspend fun observeSections(callback: (List<SectionNotificationEntity>) -> Unit) {
        alertTags.tagsState.collect { publish(callback) }
    }

    private fun publish(callback: (List<SectionNotificationEntity>) -> Unit) {
        val kinds = kinds ?: return
        val sections = LinkedHashMap<String, ProgramEntity>()
        for (tag in alertTags.tagsState.value) {
            if (tag.startsWith("programs_")) continue
            val kind = kinds.firstOrNull { it.id.isNotEmpty() && tag.endsWith("_" + it.id) } ?: continue
            val section = tag.removeSuffix("_" + kind.id)
            sections.getOrPut(section) { ProgramEntity(normalizedName = section, programName = section) }
        }
        // Each section's alerts carry its tags' ids, so its rows and switch read them as they are stored.
        val list = sections.values.map { section -> SectionNotificationEntity(section, kinds.map { it.copy(id = "%s_%s".format(section.normalizedName, it.id)) }) }
        items = list
        callback(list)
    }

    companion object {
        /** Hands the use case's current items (null when there are none) to the callback. */
        fun notifyResult(useCase: SectionAlertsUseCase, callback: DispatchLambda2) = callback(useCase.items)
    }
}
