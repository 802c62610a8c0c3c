/*
 * Runs one of several deferred side effects on a single target object, chosen by an integer tag.
 * The branches cover playback event dispatch, health state, stored user data, UI widgets, an
 * animation frame pass, ad web views, ad loading and ending an OMID session. Each branch casts the
 * target to its own type, so a tag paired with the wrong target fails with a ClassCastException.
 * The tag-6 branch re-posts itself through the choreographer while frame callbacks remain, so it
 * repeats on each frame until the callback list is empty.
 */
package app.callbacks3

import ads.AdController
import app.adinfo.AdLogger
import ads.DtbAdLoader
import app.adinfo.OmidAdSession
import ads.WebAdController
import android.animation.ValueAnimator
import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import animation.AnimationHandler
import animation.FrameCallbackAdapter
import events.ContextEvent
import health.HealthMonitor
import health.HealthState
import io.didomi.sdk.am
import io.didomi.sdk.cl
import io.didomi.sdk.view.mobile.DidomiToggle
import reportcodes.ErrorCategory
import reportcodes.Severity
import reporting.ErrorReporter
import shield.CrashShield
import userdata.UserDataStore

/**
 * Runnable that performs one of several deferred actions on [target], chosen by [tag].
 */
class DeferredAction(@JvmField val target: Any?, @JvmField val tag: Int) : Runnable {
    /**
     * Tags 0 to 9 each have their own branch, and any other value, negative ones included, falls
     * through to the OMID session branch at the end.
     */
    override fun run() {
        if (tag == 0) {
            // The context event with code 1028 is dispatched before the listener group is
            // released, so listeners still receive it. Reversing the two calls would drop the
            // event.
            val collector = target as PlaybackEventCollector
            val eventContext = collector.createEventContext()
            collector.dispatchEvent(eventContext, 1028, ContextEvent(eventContext))
            collector.listeners.release()
        } else if (tag == 1) {
            val monitor = target as HealthMonitor
            // The state only ever moves to Healthy here. A failed check leaves it as it was.
            if (monitor.checkHealth()) {
                monitor.state = HealthState.Healthy
            }
        } else if (tag == 2) {
            // The whole write is skipped while the crash shield flags UserDataStore, and any
            // throwable inside is handed to the shield instead of propagating. A null target
            // passed to putString removes the stored key, as SharedPreferences defines for null
            // values.
            val userData = target as String?
            if (!CrashShield.isObjectCrashing(UserDataStore::class.java)) {
                try {
                    if (!UserDataStore.initialized.get()) {
                        UserDataStore.INSTANCE.initialize()
                    }
                    // If the preferences are still null after initialization, this throws, and the
                    // catch below turns it into a crash shield report.
                    val preferences: SharedPreferences = UserDataStore.sharedPreferences
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property sharedPreferences has not been initialized"
                        )
                    preferences.edit()
                        .putString("com.facebook.appevents.UserDataStore.internalUserData", userData)
                        .apply()
                } catch (th: Throwable) {
                    CrashShield.handleThrowable(UserDataStore::class.java, th)
                }
            }
        } else if (tag == 3) {
            val toggle = target as DidomiToggle
            am.e(toggle)
        } else if (tag == 4) {
            val textView = target as TextView
            cl.x0(textView)
        } else if (tag == 5) {
            val toolbar = target as Toolbar
            // The action view collapses only when both nested references are non-null. Otherwise
            // nothing happens.
            toolbar.M?.b?.collapseActionView()
        } else if (tag == 6) {
            // Runs the due frame callbacks, drops removed ones and requests another frame while any remain.
            val dispatcher = (target as AnimationHandler).dispatcher
            // A single frame time is taken for all callbacks, while the separate currentTime is
            // what the delayed start times are compared against.
            val frameTime = SystemClock.uptimeMillis()
            val handler = dispatcher.owner
            val currentTime = SystemClock.uptimeMillis()
            var index = 0
            // The list is read again after every callback because doFrame may change it. Null
            // slots are skipped during the pass and compacted only afterwards, so the indices stay
            // stable while iterating.
            var callbacks = handler.callbacks
            while (index < callbacks.size) {
                val callback = callbacks[index]
                if (callback != null) {
                    val delayedStartTimes = handler.delayedStartTimes
                    val startTime = delayedStartTimes.get(callback)
                    if (startTime != null) {
                        // A delayed callback runs only once its start time is strictly earlier
                        // than now. With a start of 1000 and a current time of 1000 it waits for a
                        // later frame. Once run, its entry is removed so it is called directly
                        // from then on.
                        if (startTime < currentTime) {
                            delayedStartTimes.remove(callback)
                            callback.doFrame(frameTime)
                        }
                    } else {
                        callback.doFrame(frameTime)
                    }
                }
                index++
                callbacks = handler.callbacks
            }
            if (handler.listDirty) {
                // Removing from the end backwards keeps the indices of slots not yet checked from
                // shifting.
                for (i in callbacks.size - 1 downTo 0) {
                    if (callbacks[i] == null) {
                        callbacks.removeAt(i)
                    }
                }
                // On API 33 and above, an empty list also unregisters the duration scale listener
                // and clears it.
                if (callbacks.size == 0 && Build.VERSION.SDK_INT >= 33) {
                    val tracker = handler.durationScaleTracker
                    ValueAnimator.unregisterDurationScaleChangeListener(tracker.listener)
                    tracker.listener = null
                }
                handler.listDirty = false
            }
            // Another frame is requested only while callbacks remain, which is what ends the
            // repeating frame loop.
            if (callbacks.size > 0) {
                val provider = handler.frameProvider
                val frameCallback = FrameCallbackAdapter(handler.frameRunnable)
                provider.choreographer.postFrameCallback(frameCallback)
            }
        } else if (tag == 7) {
            val controller: AdController = target as WebAdController
            // The blank page is loaded before the unload event is fired.
            controller.webView.loadUrl("about:blank")
            controller.fireEvent("unload")
        } else if (tag == 8) {
            val view: View? = (target as AdController).webView
            view?.visibility = View.GONE
        } else if (tag == 9) {
            val loader = target as DtbAdLoader
            AdLogger.info("Fetching DTB ad.")
            try {
                // Any Exception from the load is logged and swallowed, so the "complete" line
                // appears only after a successful call.
                loader.loadAd()
                AdLogger.debug("DTB Ad call is complete")
            } catch (e: Exception) {
                AdLogger.error("y", "Unknown exception in DTB ad call process.")
            }
        } else {
            val omidSession = target as OmidAdSession
            val adSession = omidSession.adSession
            // The session is finished only when it exists and OMID is activated. The fields are
            // cleared after finish(), so if finish throws a RuntimeException the references stay
            // set and the error is reported as FATAL.
            if (adSession != null && OmidAdSession.isActivated) {
                try {
                    adSession.finish()
                    omidSession.adSession = null
                    omidSession.adEvents = null
                    omidSession.mediaEvents = null
                } catch (e: RuntimeException) {
                    ErrorReporter.report(
                        Severity.FATAL,
                        ErrorCategory.EXCEPTION,
                        "OMIDSDK Failed to stop ad session",
                        e
                    )
                }
            } else {
                AdLogger.error("c0", "OMSDK : Open measurement ad Session not active")
            }
        }
    }
}
