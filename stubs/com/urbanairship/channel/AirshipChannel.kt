// Stand-in for the Airship push SDK (com.urbanairship), not served here: the device's push channel,
// holding the tags it is subscribed to.
package com.urbanairship.channel

class AirshipChannel {
    private val tagSet = LinkedHashSet<String>()

    /** The channel id, made once on this device in place of the one Airship's servers give. */
    val id: String? = java.util.UUID.randomUUID().toString()

    /** The channel id under the SDK's obfuscated name the app reads. */
    fun j(): String? = id

    /** A copy of the tags now set on the channel. */
    val tags: Set<String>
        @Synchronized get() = LinkedHashSet(tagSet)

    fun editTags(): TagEditor = TagEditor { toAdd, toRemove ->
        synchronized(this) {
            tagSet.removeAll(toRemove)
            tagSet.addAll(toAdd)
        }
    }
}
