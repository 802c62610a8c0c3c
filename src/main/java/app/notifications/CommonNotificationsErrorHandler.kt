package app.notifications

import app.result.Result
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.serdata.entities.ErrorEntity

class CommonNotificationsErrorHandler {
    suspend fun handle(
        collector: fi.d_2<Result<List<NotificationEntity>>>,
        throwable: Throwable
    ) {
        // The throwable is not inspected, so every upstream failure reaches the collector as the
        // same Unknown error.
        val errorState = Result.ErrorState(ErrorEntity.Unknown)
        collector.emit(errorState)
    }
}
