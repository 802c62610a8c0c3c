/*
 * Delivers the ad list at settings/ads/ser_news_station as a stream of EntitiesResult values on a
 * producer channel. The collector owns the listener's lifetime: it attaches the listener after
 * calling the hook and removes it in the awaitClose block. The listener holds only the channel and
 * translates snapshots and cancellation into results.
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

/**
 * repository supplies the Firebase database instance, and the hook receives the same channel that
 * the listener later writes to.
 */
private class SerNewsStationAdsCollector(
    private val onSerNewsStationReceived: (ProducerScope<EntitiesResult<List<AdvertismentEntity>>>) -> Unit,
    private val repository: AdsRepository
) {

    suspend fun collect(scope: ProducerScope<EntitiesResult<List<AdvertismentEntity>>>) {
        onSerNewsStationReceived(scope)
        val reference = repository.firebaseDatabase.getReference("settings/ads/ser_news_station")
        val listener = SerNewsStationAdsListener(scope)
        reference.addValueEventListener(listener)
        // Stop listening once the flow is closed
        scope.awaitClose { reference.removeEventListener(listener) }
    }

    private class SerNewsStationAdsListener(
        private val scope: ProducerScope<EntitiesResult<List<AdvertismentEntity>>>
    ) : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val entities = dataSnapshot.getValue(SerNewsStationAdsListType())
            val result: EntitiesResult<List<AdvertismentEntity>> = when {
                entities == null -> EntitiesResult.Error(ErrorEntity.BodyNull)
                else -> EntitiesResult.Success(entities)
            }
            // A result produced after the channel has closed is discarded rather than sent.
            if (!scope.isClosedForSend) {
                scope.trySend(result)
            }
        }


        override fun onCancelled(databaseError: DatabaseError) {
            // Cancellation is reported as Unknown whatever the DatabaseError says.
            if (!scope.isClosedForSend) {
                scope.trySend(EntitiesResult.Error(ErrorEntity.Unknown))
            }
        }

        private class SerNewsStationAdsListType :
            GenericTypeIndicator<List<AdvertismentEntity>>()
    }
}
