// Stand-in for the Airship push SDK (com.urbanairship), not served here: collects tag changes and
// applies them to the channel in one step.
package com.urbanairship.channel

class TagEditor internal constructor(
    private val onApply: (toAdd: Set<String>, toRemove: Set<String>) -> Unit
) {
    private val tagsToAdd = LinkedHashSet<String>()
    private val tagsToRemove = LinkedHashSet<String>()

    /** A tag added here leaves the pending removals. */
    fun addTags(tags: Set<String>): TagEditor {
        tagsToRemove.removeAll(tags)
        tagsToAdd.addAll(tags)
        return this
    }

    /** A tag removed here leaves the pending additions. */
    fun removeTags(tags: Set<String>): TagEditor {
        tagsToAdd.removeAll(tags)
        tagsToRemove.addAll(tags)
        return this
    }

    fun apply() {
        onApply(LinkedHashSet(tagsToAdd), LinkedHashSet(tagsToRemove))
    }
}
