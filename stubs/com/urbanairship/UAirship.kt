// Stand-in for the Airship push SDK (com.urbanairship), not served here: one process-wide instance
// whose channel keeps its tags in memory; nothing is sent anywhere.
package com.urbanairship

import com.urbanairship.channel.AirshipChannel
import com.urbanairship.push.PushManager

class UAirship private constructor() {
    val channel: AirshipChannel = AirshipChannel()
    val pushManager: PushManager = PushManager()
    /** The channel under the SDK's obfuscated name the app reads. */
    val g: AirshipChannel get() = channel

    companion object {
        private val instance by lazy { UAirship() }

        @JvmStatic
        fun shared(): UAirship = instance

        /** The instance under the SDK's obfuscated name the app reads. */
        @JvmStatic
        fun f(): UAirship = instance
    }
}
