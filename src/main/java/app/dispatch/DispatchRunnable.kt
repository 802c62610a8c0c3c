/*
 * Runs one of several unrelated jobs on an untyped target picked by an integer code, casting
 * target to the type each code needs, so a mismatch throws ClassCastException at run time. Most
 * branches make a single call. The FrameTicker branch loops by posting the ticker's own
 * tickRunnable again after intervalMs for as long as running stays true. Codes outside 0 to 7 fall
 * through to the EventRelay branch.
 */
package app.dispatch

import app.dispatch2.PendingTask
import app.events.EventDispatch
import app.events.EventRelay
import app.frames.FrameTicker
import app.frames.TraceSection
import app.metrics.TimingMetric
import app.tasks.DeferredTask
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import io.didomi.sdk.gm
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity
import io.didomi.sdk.view.mobile.DidomiToggle

class DispatchRunnable constructor(val target: Any?, val method: Int) : Runnable {

    override fun run() {
        when (method) {
            0 -> {
                this.target as SqlSchema
                // Same pattern as ActionRunnable's migration table: a second run against one
                // database throws because the table exists.
                target.db.execSQL("CREATE TABLE remote_documents (path TEXT PRIMARY KEY, contents BLOB)")
            }
            1 -> {
                this.target as PendingTask
                // A released task is skipped silently, so onReady is never delivered after
                // release.
                if (!target.released) {
                    target.callback.onReady(target)
                }
            }
            2 -> {
                this.target as DeferredTask
                target.execute()
            }
            3 -> {
                this.target as DidomiToggle
                gm.f(target)
            }
            4 -> {
                this.target as TVPreferencesDialogActivity
                TVPreferencesDialogActivity.R(target)
            }
            5 -> {
                this.target as AppStartTrace
                // The null check makes this branch act once: the field is set before the metric is
                // built, so later runs find it non-null and add no second child.
                if (target.o == null) {
                    target.o = Timer()
                    val builder: TimingMetric.Builder = TimingMetric.newBuilder()
                    builder.setName("_experiment_preDrawFoQ")
                    builder.setStartMicros(target.c().a)
                    builder.setDurationMicros(target.c().b(target.o))
                    val traceMetric: TimingMetric = builder.build()
                    val parent: TimingMetric.Builder = target.d
                    parent.addChild(traceMetric)
                    target.e(parent)
                }
            }
            6 -> {
                this.target as FrameTicker
                // Read once before the loop, so every callback in one tick sees the same elapsed
                // value.
                val elapsed: Long = target.clock.elapsed(true)

                val section = TraceSection()
                section.begin()
                for (callback in target.callbacks) {
                    callback.onTick(elapsed)
                }

                section.end()

                // Clearing running stops the loop after the current tick, and the clock is reset
                // only when another tick is scheduled.
                if (target.running) {
                    target.clock.reset()
                    val delay = target.intervalMs
                    target.handler.postDelayed(target.tickRunnable, delay)
                }
            }
            7 -> {
                this.target as EventDispatch
                target.listener.dispatch(target.event)
            }
            else -> {
                this.target as EventRelay
                target.listener.dispatch(target.event)
            }
        }

    }

}
