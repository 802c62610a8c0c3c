/*
 * Exposes notification settings stored in Firebase as Result values. observeProgramNotifications
 * and observeSectionNotifications each wrap a persistent value listener in a callbackFlow. The
 * listener turns every snapshot into a success or error Result and pushes it into the flow's
 * channel, and closing the flow removes the listener. getPodcastNotifications instead takes a
 * single value from a callbackFlow fed by another observer.
 */
package app.notifications

import app.base.BaseRepository
import result.Result
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

class NotificationsRepository(val firebaseDatabase: DatabaseReference) : BaseRepository(0) {

    /**
     * Sends one Result per snapshot for as long as it is registered. A null value at the path
     * becomes BodyNull and a cancelled read becomes Unknown, so collectors get errors as values
     * instead of exceptions.
     */
    private class ProgramNotificationsListener(
        private val scope: ProducerScope<Result<List<NotificationEntity>>>
    ): ValueEventListener {
        override fun onCancelled(databaseError: DatabaseError) {
            val result = Result.ErrorState<List<NotificationEntity>>(ErrorEntity.Unknown)
            if(!scope.isClosedForSend){
                // trySend does not suspend inside the Firebase callback, and if the channel
                // refuses the value, the returned failure is ignored and that Result is lost.
                scope.trySend(result)
            }
        }

        override fun onDataChange(snapshot: DataSnapshot) {
            val notifications = snapshot.getValue(ProgramNotificationsTypeToken())
            val result: Result<List<NotificationEntity>> = if (notifications == null) {
                Result.ErrorState(ErrorEntity.BodyNull)
            } else {
                Result.SuccessState(notifications)
            }

            if(!scope.isClosedForSend){
                scope.trySend(result)
            }
        }
    }

    /**
     * Firebase needs a concrete GenericTypeIndicator subclass to read a generic
     * List<NotificationEntity> despite type erasure.
     */
    private class ProgramNotificationsTypeToken :
        GenericTypeIndicator<List<NotificationEntity>>()

    /**
     * Behaves exactly like ProgramNotificationsListener and differs only in the type token it
     * reads with.
     */
    private class SectionNotificationsListener(
        private val scope: ProducerScope<Result<List<NotificationEntity>>>
    ): ValueEventListener {
        override fun onCancelled(databaseError: DatabaseError) {
            val result = Result.ErrorState<List<NotificationEntity>>(ErrorEntity.Unknown)
            if(!scope.isClosedForSend){
                scope.trySend(result)
            }
        }

        override fun onDataChange(snapshot: DataSnapshot) {
            val notifications = snapshot.getValue(SectionNotificationsTypeToken())
            val result: Result<List<NotificationEntity>> = if (notifications == null) {
                Result.ErrorState(ErrorEntity.BodyNull)
            } else {
                Result.SuccessState(notifications)
            }

            if(!scope.isClosedForSend){
                scope.trySend(result)
            }
        }
    }

    private class SectionNotificationsTypeToken :
        GenericTypeIndicator<List<NotificationEntity>>()

    fun observeProgramNotifications(): Flow<Result<List<NotificationEntity>>> {
        /**
         * Because of flowOn, this block, which registers and later removes the listener, runs on
         * Dispatchers.IO. catch turns any exception thrown here into one Unknown error, after
         * which the flow completes.
         */
        val result = callbackFlow<Result<List<NotificationEntity>>> {
            val myRef = firebaseDatabase.child("settings/notifications/programs")

            val emitListener = ProgramNotificationsListener(this)
            // addValueEventListener delivers the current value first and then one call per change,
            // so the flow keeps emitting until collection stops.
            myRef.addValueEventListener(emitListener)

            // Stop listening once the collector goes away
            awaitClose { myRef.removeEventListener(emitListener) }
        }
            .catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
            .flowOn(Dispatchers.IO)

        return result
    }

    fun observeSectionNotifications(): Flow<Result<List<NotificationEntity>>> {
        // Same wiring as observeProgramNotifications, pointed at the sections path.
        val result = callbackFlow<Result<List<NotificationEntity>>> {
            val myRef = firebaseDatabase.child("settings/notifications/sections")

            val emitListener = SectionNotificationsListener(this)
            myRef.addValueEventListener(emitListener)

            // Stop listening once the collector goes away
            awaitClose { myRef.removeEventListener(emitListener) }
        }
            .catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
            .flowOn(Dispatchers.IO)

        return result
    }

    /**
     * Reads the original podcast topics once: the first value PodcastNotificationsObserver sends
     * for its path, after which the listener is removed.
     */
    suspend fun getPodcastNotifications(): Result<List<NotificationEntity>> =
        callbackFlow<Result<List<NotificationEntity>>> {
            // first() returns the first Result sent into this channel and then cancels the flow,
            // so callers suspend until that value arrives.
            PodcastNotificationsObserver(this@NotificationsRepository).observePodcastNotifications(this)
        }.first()
}
