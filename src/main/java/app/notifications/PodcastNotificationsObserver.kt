package app.notifications

import app.result.Result
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.serdata.entities.ErrorEntity

class PodcastNotificationsObserver(
    private val repository: NotificationsRepository
) {
    suspend fun observePodcastNotifications(
        producerScope: ei.s<Result<List<NotificationEntity>>>
    ) {
        // This reads the original podcast path. Registration and detachment follow the same order
        // as CommonNotificationsObserver.
        val reference = repository.database.i("settings/notifications/originalpodcast")
        val listener = PodcastNotificationsListener(producerScope)
        // The listener is attached before the suspending call, so the detach block always refers
        // to a listener that was added.
        reference.e(listener)
        // Suspends until the channel closes, then detaches the listener.
        ei.q_2.a(producerScope) { reference.f(listener) }
    }

    class PodcastNotificationsListener(
        private val scope: ei.s<Result<List<NotificationEntity>>>
    ) : p7.m_2 {
        /**
         * Database error details are dropped, and every failure is sent as ErrorEntity.Unknown.
         */
        override fun a(databaseError: p7.a_2) {
            val state = Result.ErrorState(ErrorEntity.Unknown)
            if (!scope.l()) scope.i(state)
        }

        override fun b(dataSnapshot: L0.b0_2) {
            val data = dataSnapshot.e(object : p7.h<List<NotificationEntity>>() {})
            // A null decoded list becomes BodyNull rather than an empty success, so missing data
            // stays distinct from an empty list.
            val state = if (data != null) {
                Result.SuccessState(data)
            } else {
                Result.ErrorState(ErrorEntity.BodyNull)
            }
            if (!scope.l()) scope.i(state)
        }
    }
}
