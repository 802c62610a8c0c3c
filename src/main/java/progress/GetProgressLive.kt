/*
 * Holds a progress repository and an optional coroutine Job.
 */
package progress

import app.base.ScopedViewModel
import kotlinx.coroutines.Job
import data.ErrorHandler

class GetProgressLive(val progressRepository: ErrorHandler) : ScopedViewModel() {

    var job: Job? = null

}
