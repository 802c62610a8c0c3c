package coroutines

import app.base.ScopedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs [block] in [scope]'s own coroutine scope (ScopedViewModel.launchWithContext). */
fun launchWithContext(scope: ScopedViewModel, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launchWithContext(block = block)
