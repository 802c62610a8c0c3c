/*
 * Runs one of several deferred actions picked by the kind code given at construction, casting
 * target and argument to the types that branch expects. Kind 0 hands an outcome to a callback
 * holder's events, kinds 1 and 2 forward to static helpers, and any other kind passes an EditText
 * view to a text input tracker.
 */
package dispatch

import android.view.View
import android.widget.EditText
import common.Platform
import input.TextInputTracker
import io.didomi.sdk.a_2
import io.didomi.sdk.d7_2
import io.didomi.sdk.events.Event
import io.didomi.sdk.km
import safety.SafeCallGuard

class ActionRunnable(val kind: Int, val target: Any?, val argument: Any?): Runnable {
    override fun run() {
        when(kind) {
            0 -> (target as CallbackHolder).let { b ->
                val version = Platform.version
                (argument as Outcome).let {
                    b.listener.outer.events.onResult(it)
                }
            }
            1 -> d7_2.b((target as d7_2), (argument as Event))
            2 -> km.d((target as View), (argument as a_2))
            else -> {
                (target as View).let { view ->
                    (argument as TextInputTracker).let { tracker ->
                        if (!SafeCallGuard.isDisabled(TextInputTracker::class.java)) {
                            try {
                                if (view is EditText) {
                                    tracker.track(view)
                                }
                            } catch (throwable: Throwable) {
                                SafeCallGuard.handle(TextInputTracker::class.java, throwable)
                            }
                        }
                    }
                }
            }
        }
    }
}
