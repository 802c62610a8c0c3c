package app.push.unsubscribe

import com.nordetor.ser.common.entities.notifications.StationNotificationEntity
import kotlinx.coroutines.Job
import result.Result

/**
 * The station alerts work; [job] is the running subscription, cancelled when its screen goes. The
 * alerts screen's fetch hands over the user's current station from StationNotificationsObserver
 * each time it loads; errors hand nothing over.
 */
class StationAlertsUseCase(private val observer: StationNotificationsObserver) {
    var job: Job? = null

    /** The alerts screen's fetch; cancelling it stops the observation. */
    var fetchJob: Job? = null

    fun fetchStationAlerts(onStations: (List<StationNotificationEntity>) -> Unit) {
        observer.start { if (it is Result.SuccessState) onStations(it.data) }
        fetchJob = observer.scope.coroutineContext[Job]
    }
}
