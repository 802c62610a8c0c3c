// Stand-in for the Adobe Mobile (Target) SDK's shared state (not served): the application context
// and the app/call state flags the app sets at start, and the SDK's background worker.
// (Kept under stubs/app/targetsdk/: a folder named "target" is skipped by the helpers' build copies.)
package app.target

import android.content.Context
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object Utils {
    @JvmField
    var APP_CONTEXT: Context? = null
    @JvmField
    var APP_STATE: Boolean = false
    @JvmField
    var APP_CALL_STATE: Boolean = false

    private val worker: Executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "adobe-analytics").apply { isDaemon = true }
    }

    /** The single background thread the SDK's hits are sent from, in order. */
    @JvmStatic
    fun executor(): Executor = worker
}
