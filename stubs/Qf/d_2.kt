// Stand-in for the Airship push SDK's obfuscated tag editor of a channel (Qf.d_2; Airship is not
// served): b holds the tags to add, c the tags to remove, a() applies both to the channel.
package Qf

import com.urbanairship.channel.AirshipChannel

class d_2(private val channel: AirshipChannel) {
    val b = LinkedHashSet<String>()
    val c = LinkedHashSet<String>()

    fun a() {
        channel.editTags().removeTags(c).addTags(b).apply()
    }
}
