package app.push.unsubscribe

import com.urbanairship.UAirship

/**
 * Drops every alert subscription of the signed-in user from the push channel (all its tags), as
 * done on log out.
 */
class UnsubscribeAllUserPushNotifications {
    fun execute() {
        val channel = UAirship.shared().channel
        channel.editTags().removeTags(channel.tags).apply()
    }
}
