/*
 * Keeps three copies of a user's alert tags in step: the push manager's device tags, a Firebase
 * list at users/<id>/profile/alerts, and tagsState. syncAlertPreferences reads the stored list
 * once and passes it to addTags. addTags and removeTags edit tags through the push manager, then
 * loadTags copies the current tags into tagsState, and pushTagsToDatabase overwrites the stored
 * list with them. Every database step is skipped when the user id is blank.
 */
package app.notifications

import app.base.BaseRepository
import app.user.UserIdRepository
import com.google.firebase.database.DatabaseReference
import com.urbanairship.UAirship
import kotlinx.coroutines.flow.MutableStateFlow

class AlertTagsRepository(val firebaseDatabase: DatabaseReference, val userIdRepository: UserIdRepository): BaseRepository(0) {
    /**
     * Starts empty and changes only when loadTags runs, so collectors see no tags until the first
     * load or edit.
     */
    val tagsState: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())

    fun syncAlertPreferences(isGrillPlayer: Boolean) {
        // Runs after a single read, so an empty stored list or a non-Grill player adds nothing and
        // writes nothing back.
        val callback: (List<String>) -> Unit = { alerts ->
            if (alerts.isNotEmpty() && isGrillPlayer) {
                addTags(alerts)
            }
        }

        val userId = userIdRepository.getUserId()
        if (!userId.isBlank()) {
            val reference = "users/%s/profile/alerts".format(userId)
            val dataRef = firebaseDatabase.child(reference)
            val listener = TagsListener(callback)
            dataRef.addListenerForSingleValueEvent(listener)
        }
    }

    /** The alerts screen's name for loadTags. */
    fun refresh() = loadTags()

    fun loadTags() {
        val pushManager = UAirship.shared().g
        val tags = pushManager.tags
        tagsState.value = tags.toList()
    }

    fun addTags(tags: List<String>) {
        val pushManager = UAirship.shared().g
        // Tags to add leave the pending removals before the edit is applied
        val tagEditor = Qf.d_2(pushManager)
        tagEditor.c.removeAll(tags.toSet())
        tagEditor.b.addAll(tags.toSet())
        tagEditor.a()

        loadTags()
        // setValue replaces the whole node, so device tags {x, y} leave the stored list as exactly
        // [x, y], whatever it held before.
        pushTagsToDatabase()
    }

    fun removeTags(tags: ArrayList<String>, sync: Boolean) {
        val pushManager = UAirship.shared().g
        // Tags to remove leave the pending additions before the edit is applied
        val tagEditor = Qf.d_2(pushManager)
        tagEditor.b.removeAll(tags.toSet())
        tagEditor.c.addAll(tags.toSet())
        tagEditor.a()

        loadTags()
        // With sync false, tagsState is still reloaded but the stored list is left as it was.
        if(sync) {
            pushTagsToDatabase()
        }
    }

    fun pushTagsToDatabase() {
        val userId = userIdRepository.getUserId()
        if (!userId.isBlank()) {
            val reference = "users/%s/profile/alerts".format(userId)
            val historyRef = firebaseDatabase.child(reference)
            val tagsList = UAirship.shared().g.tags.toList()
            historyRef.setValue(tagsList)
        }
    }
}
