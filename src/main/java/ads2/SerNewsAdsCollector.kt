/*
 * Feeds the ad list under settings/ads/ser_news into a producer channel as EntitiesResult values.
 * collect first hands the channel to the caller's hook, then registers the listener and parks in
 * awaitClose, so the listener stays attached exactly as long as the channel is open. onDataChange
 * sends Success or BodyNull for each snapshot, and onCancelled sends Unknown.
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

private class SerNewsAdsCollector(
    private val onSerNewsReceived: (ProducerScope<EntitiesResult<List<AdvertismentEntity>>>) -> Unit,
    private val repository: AdsRepository
) {
    suspend fun collect(scope: ProducerScope<EntitiesResult<List<AdvertismentEntity>>>) {
        onSerNewsReceived(scope)
        val reference = repository.firebaseDatabase.getReference("settings/ads/ser_news")
        val listener = SerNewsAdsListener(scope)
        reference.addValueEventListener(listener)
        // Stop listening once the flow is closed
        scope.awaitClose { reference.removeEventListener(listener) }
    }

    private class SerNewsAdsListener(
        private val scope: ProducerScope<EntitiesResult<List<AdvertismentEntity>>>
    ) : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val entities = dataSnapshot.getValue(SerNewsAdsListType())
            // A decoded list of any length, empty included, is sent as Success; only null is
            // treated as missing.
            val result: EntitiesResult<List<AdvertismentEntity>> = when {
                entities == null -> EntitiesResult.Error(ErrorEntity.BodyNull)
                else -> EntitiesResult.Success(entities)
            }
            if (!scope.isClosedForSend) {
                scope.trySend(result)
            }
        }


        override fun onCancelled(databaseError: DatabaseError) {
            if (!scope.isClosedForSend) {
                scope.trySend(EntitiesResult.Error(ErrorEntity.Unknown))
            }
        }

        /**
         * Subclassing GenericTypeIndicator keeps the List element type available at runtime, which
         * getValue needs to decode a generic list.
         */
        private class SerNewsAdsListType : GenericTypeIndicator<List<AdvertismentEntity>>()
    }
}
