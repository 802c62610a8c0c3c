package notifications

import com.urbanairship.UAirship

/**
 * The id of this device's push channel (the settings screen shows it after repeated taps on the
 * version).
 */
class NotificationChannelUseCase {
    fun getChannelId(): String = UAirship.shared().channel.id ?: ""
}
