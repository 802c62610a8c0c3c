package app.push.unsubscribe

import kotlinx.coroutines.Job

/**
 * The station alerts work; [job] is the running subscription, cancelled when its screen goes.
 */
class StationAlertsUseCase {
    var job: Job? = null
}
