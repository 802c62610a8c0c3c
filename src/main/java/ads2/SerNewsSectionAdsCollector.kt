/*
 * Watches the ad list under settings/ads/ser_news_section and sends each decoded value into a
 * producer channel. The order in collect matters: the hook is called, the listener is registered,
 * and then awaitClose keeps the coroutine alive while Firebase pushes values. awaitClose removes
 * the listener once the channel is closed or its coroutine is cancelled. Each snapshot becomes
 * Success or Error(BodyNull), and a cancelled read becomes Error(Unknown).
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

private class SerNewsSectionAdsCollector(
    private val onSerNewsSectionReceived: (ProducerScope<EntitiesResult<List<AdvertismentEntity>>>) -> Unit,
    private val repository: AdsRepository
) {

    suspend fun collect(scope: ProducerScope<EntitiesResult<List<AdvertismentEntity>>>) {
        onSerNewsSectionReceived(scope)
        val reference = repository.firebaseDatabase.getReference("settings/ads/ser_news_section")
        val listener = SerNewsSectionAdsListener(scope)
        // The listener fires once with the current value and again on every change, so one collect
        // can send many results.
        reference.addValueEventListener(listener)
        // Stop listening once the flow is closed
        scope.awaitClose { reference.removeEventListener(listener) }
    }

    private class SerNewsSectionAdsListener(
        private val scope: ProducerScope<EntitiesResult<List<AdvertismentEntity>>>
    ) : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val entities = dataSnapshot.getValue(SerNewsSectionAdsListType())
            val result: EntitiesResult<List<AdvertismentEntity>> = when {
                entities == null -> EntitiesResult.Error(ErrorEntity.BodyNull)
                else -> EntitiesResult.Success(entities)
            }
            if (!scope.isClosedForSend) {
                scope.trySend(result)
            }
        }


        override fun onCancelled(databaseError: DatabaseError) {
            // The channel stays open after this error, so awaitClose keeps waiting and the flow
            // does not complete.
            if (!scope.isClosedForSend) {
                scope.trySend(EntitiesResult.Error(ErrorEntity.Unknown))
            }
        }

        private class SerNewsSectionAdsListType :
            GenericTypeIndicator<List<AdvertismentEntity>>()
    }
}
