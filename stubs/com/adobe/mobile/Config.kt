// Stand-in for the Adobe Mobile SDK's lifecycle collection (com.adobe.mobile.Config, not served):
// it keeps whether lifecycle data is being collected and for which activity; nothing is sent.
package com.adobe.mobile

import android.app.Activity

object Config {
    @Volatile
    var collectingLifecycle: Boolean = false
        private set

    @Volatile
    var lifecycleActivity: String? = null
        private set

    @JvmStatic
    fun collectLifecycleData(activity: Activity) {
        collectingLifecycle = true
        lifecycleActivity = activity.javaClass.name
    }

    @JvmStatic
    fun pauseCollectingLifecycleData() {
        collectingLifecycle = false
    }
}
