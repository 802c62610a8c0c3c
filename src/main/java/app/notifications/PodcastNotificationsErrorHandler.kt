/*
 * Maps any failure of the podcast-notification flow to a single ErrorState with
 * ErrorEntity.Unknown. The throwable itself is not inspected.
 */
package app.notifications

import kotlinx.coroutines.flow.FlowCollector
import result.Result
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.serdata.entities.ErrorEntity

class PodcastNotificationsErrorHandler {
    suspend fun handle(
        collector: FlowCollector<Result<List<NotificationEntity>>>,
        throwable: Throwable
    ) {
        val errorState = Result.ErrorState<List<NotificationEntity>>(ErrorEntity.Unknown)
        collector.emit(errorState)
    }
}
