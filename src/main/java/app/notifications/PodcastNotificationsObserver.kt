/*
 * Streams the notification list stored at settings/notifications/originalpodcast into a producer
 * channel as Result values. observePodcastNotifications registers a PodcastNotificationsListener
 * on that node and suspends until the channel closes. The listener converts every delivered
 * snapshot or cancellation into a SuccessState or ErrorState.
 */
package app.notifications

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import result.Result
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.serdata.entities.ErrorEntity

class PodcastNotificationsObserver(
    private val repository: NotificationsRepository
) {
    suspend fun observePodcastNotifications(
        producerScope: ProducerScope<Result<List<NotificationEntity>>>
    ) {
        val reference = repository.firebaseDatabase.child("settings/notifications/originalpodcast")
        val listener = PodcastNotificationsListener(producerScope)
        reference.addValueEventListener(listener)
        // Suspends until the channel closes, then detaches the listener.
        producerScope.awaitClose { reference.removeEventListener(listener) }
    }

    class PodcastNotificationsListener(
        private val scope: ProducerScope<Result<List<NotificationEntity>>>
    ) : ValueEventListener {
        /**
         * Reports a cancelled listener as Unknown, for example when a read is refused. The
         * DatabaseError details are not passed on.
         */
        override fun onCancelled(databaseError: DatabaseError) {
            val state = Result.ErrorState<List<NotificationEntity>>(ErrorEntity.Unknown)
            if (!scope.isClosedForSend) scope.trySend(state)
        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // A node that is absent or empty maps to null here and is reported as BodyNull.
            // Otherwise the deserialized list is sent as SuccessState.
            val data = dataSnapshot.getValue(object : GenericTypeIndicator<List<NotificationEntity>>() {})
            val state = if (data != null) {
                Result.SuccessState(data)
            } else {
                Result.ErrorState(ErrorEntity.BodyNull)
            }
            if (!scope.isClosedForSend) scope.trySend(state)
        }
    }
}
