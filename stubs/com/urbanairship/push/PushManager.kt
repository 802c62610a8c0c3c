// Stand-in for the Airship push SDK's push manager (not served): keeps whether the user allows
// notifications; nothing is registered with any push service.
package com.urbanairship.push

class PushManager {
    @Volatile
    var userNotificationsEnabled: Boolean = false
}
