/*
 * Runs one of nine actions on `target`, chosen by the integer `kind`, which also fixes the type
 * `target` is cast to. A `kind` paired with a target of another type throws `ClassCastException`
 * from `run`. The branches save a string list to preferences under a lock, log an error through a
 * guard, set view visibility from a flag, start a timer once, or pass an ad to its listener; the
 * rest call single methods on the target.
 */
package app.dispatch2

import android.view.View
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import prefstore.PreferenceStringListStore
import eventlog.ErrorLogger
import eventlog.ErrorReason
import safecall.SafeCallGuard
import app.adinfo.AdLoadCallbackHolder
import app.adinfo.AdViewHolderImpl
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity

class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Any value other than 0 to 7, negatives included, falls through to the last branch.
        when (kind) {
            0 -> (target as Refreshable).refresh()
            1 -> (target as com.google.android.material.timepicker.c_2).c()
            2 -> {
                val t = target as PreferenceStringListStore
                synchronized(t.items) {
                    // Each item is followed by the separator, so items "a" and "b" with separator
                    // ";" are stored as "a;b;", and an empty list stores an empty string. The lock
                    // on `items` keeps the list from changing while it is joined, and `commit`
                    // writes synchronously before the lock is released.
                    t.preferences.edit().putString(t.key, t.items.joinToString(separator = "") { it + t.separator }).commit()
                }
            }
            3 -> {
                val t = target as ErrorReason
                // Skipped while the guard has the logger class blocked
                if (!SafeCallGuard.isBlocked(ErrorLogger::class.java)) {
                    // Any `Throwable` from logging goes to the guard instead of escaping `run`.
                    try {
                        ErrorLogger.log(t)
                    } catch (e: Throwable) {
                        SafeCallGuard.handleThrowable(ErrorLogger::class.java, e)
                    }
                }
            }
            4 -> TVPreferencesDialogActivity.P(target as TVPreferencesDialogActivity)
            5 -> {
                target as ApsInterstitialActivity
                // `INVISIBLE` hides the marker but keeps its layout space.
                target.findViewById<View>(R.id.aps_vw_marker_glass).visibility =
                    if (target.c())
                        View.INVISIBLE
                    else
                        View.VISIBLE
            }
            6 -> {
                target as AppStartTrace
                // `n` is set before anything else, so a second run of this branch does nothing.
                if (target.n == null) {
                    target.n = Timer()
                    val appContextTime = target.c().a
                    val builderCast = target.d
                    builderCast.y(appContextTime)
                    builderCast.z(target.c().b(target.n))
                    target.e(builderCast)
                }
            }
            7 -> {
                target as AdViewHolderImpl
                // As with the marker branch, a hidden view keeps its space in the layout.
                target.view.visibility = if (target.hidden) View.INVISIBLE else View.VISIBLE
            }
            else -> {
                target as AdLoadCallbackHolder
                target.listener.onAdLoaded(target.ad)
            }
        }
    }
}
