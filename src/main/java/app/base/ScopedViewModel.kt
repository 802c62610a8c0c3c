/*
 * Gives subclasses a main-dispatcher coroutine scope with a supervisor job, so one failing child
 * does not cancel its siblings, plus a shared exception handler. launchWithContext replaces the
 * scope once it is no longer active, so launches keep working after cancellation.
 */
package app.base

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

abstract class ScopedViewModel : KoinComponent {
    /**
     * One handler, registered under the standard exception-handler key, serves every scope this
     * object creates.
     */
    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler)
    var scope = CoroutineScope(Dispatchers.Main + SupervisorJob() + exceptionHandler)

    fun launchWithContext(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // A cancelled scope is replaced before launching.
        if (!scope.isActive) {
            // The fresh scope has a new job, so coroutines from the old one are not carried over.
            scope = CoroutineScope(Dispatchers.Main + SupervisorJob() + exceptionHandler)
        }
        return scope.launch(context = context, block = block)
    }

    /** launchWithContext on the scope's own context, the form the use cases' callers write. */
    open fun launch(block: suspend CoroutineScope.() -> Unit): Job = launchWithContext(block = block)

    class CoroutineErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        // Uncaught coroutine errors are ignored.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }
}
