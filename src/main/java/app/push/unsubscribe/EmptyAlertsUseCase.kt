package app.push.unsubscribe

import app.base.ScopedViewModel
import kotlinx.coroutines.cancel

/** Ends the alerts list's work: cancels whatever this use case still runs. */
class EmptyAlertsUseCase : ScopedViewModel() {
    fun endUseCase() = scope.cancel()
}
