/*
 * Records, through application-wide lifecycle callbacks, which HostActivity was resumed last, and
 * logs each lifecycle event. Other classes read currentActivity and primaryFragment from it.
 */
package app.audio

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import base.HostActivity
import logging.Logger

class CurrentActivityTracker : Application.ActivityLifecycleCallbacks {

    var currentActivity: HostActivity? = null
        private set

    /**
     * Computed on every read, so it follows the latest resumed activity. It is null when there is
     * no such activity or the activity has no primary navigation fragment.
     */
    val primaryFragment: Fragment?
        get() = currentActivity?.supportFragmentManager?.primaryNavigationFragment

    override fun onActivityPaused(activity: Activity) {
        Logger.log("SERApplication ::  $activity paused")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.log("SERApplication ::  $activity created")
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.log("SERApplication ::  $activity started")
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.log("SERApplication ::  $activity resumed")
        // Only resume changes this field. A resumed activity that is not a HostActivity sets it to
        // null, while pause, stop and destroy leave the last value in place.
        currentActivity = activity as? HostActivity
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.log("SERApplication ::  $activity stopped")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.log("SERApplication ::  $activity save instance state")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.log("SERApplication ::  $activity destroyed")
    }
}
