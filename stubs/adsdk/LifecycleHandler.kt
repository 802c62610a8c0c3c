// Stand-in for the Amazon APS ads SDK's activity life-cycle handler (not served): keeps the
// activity currently resumed, as the SDK does to show its ads over it.
package adsdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

class LifecycleHandler : Application.ActivityLifecycleCallbacks {
    var context: Context? = null
        private set
    var currentActivity: Activity? = null
        private set

    fun attach(context: Context) {
        this.context = context
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }
    override fun onActivityPaused(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmStatic
        var current: LifecycleHandler? = null
    }
}
