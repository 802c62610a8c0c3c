/*
 * Turns the ad list stored under settings/ads/ser_now in Firebase Realtime Database into values on
 * a coroutine producer channel. collect passes the channel to the caller's hook, attaches a
 * listener to that path, then suspends until the channel closes and removes the listener. The
 * nested listener converts each snapshot or cancellation into an EntitiesResult and offers it to
 * the channel.
 */
package ads2

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import results.EntitiesResult

private class CalreRioAdsCollector(
    private val onCalreRioReceived: (ProducerScope<EntitiesResult<List<AdvertismentEntity>>>) -> Unit,
    private val repository: AdsRepository
) {

    suspend fun collect(scope: ProducerScope<EntitiesResult<List<AdvertismentEntity>>>) {
        // The hook runs before any listener is attached, so it gets the channel before the first
        // database value can be sent.
        onCalreRioReceived(scope)
        val reference = repository.firebaseDatabase.getReference("settings/ads/ser_now")
        val listener = CalreRioAdsListener(scope)
        reference.addValueEventListener(listener)
        // Stop listening once the flow is closed
        scope.awaitClose { reference.removeEventListener(listener) }
    }

    private class CalreRioAdsListener(
        private val scope: ProducerScope<EntitiesResult<List<AdvertismentEntity>>>
    ) : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val entities = dataSnapshot.getValue(CalreRioAdsListType())
            val result: EntitiesResult<List<AdvertismentEntity>> = when {
                entities == null -> EntitiesResult.Error(ErrorEntity.BodyNull)
                else -> EntitiesResult.Success(entities)
            }
            // trySend does not suspend inside this callback, and this check skips sending once the
            // flow has ended.
            if (!scope.isClosedForSend) {
                scope.trySend(result)
            }
        }


        override fun onCancelled(databaseError: DatabaseError) {
            if (!scope.isClosedForSend) {
                scope.trySend(EntitiesResult.Error(ErrorEntity.Unknown))
            }
        }

        private class CalreRioAdsListType : GenericTypeIndicator<List<AdvertismentEntity>>()
    }
}
