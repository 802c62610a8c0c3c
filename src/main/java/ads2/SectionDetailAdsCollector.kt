package ads2

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import result.Result

private class SectionDetailAdsCollector(
    private val onSectionDetailReceived: (ProducerScope<Result<List<AdvertismentEntity>>>) -> Unit,
    private val repository: AdsRepository
) {

    suspend fun collect(scope: ProducerScope<Result<List<AdvertismentEntity>>>) {
        // The callback gets the scope before the listener is attached, so anything it sends
        // synchronously comes ahead of the first snapshot.
        onSectionDetailReceived(scope)
        val reference = repository.firebaseDatabase.getReference("settings/ads/section_detail")
        val listener = SectionDetailAdsListener(scope)
        reference.addValueEventListener(listener)
        // Stop listening once the flow is closed
        scope.awaitClose { reference.removeEventListener(listener) }
    }

    /**
     * Fires once with the current value, then again on every change under the node, until removed.
     */
    private class SectionDetailAdsListener(
        private val scope: ProducerScope<Result<List<AdvertismentEntity>>>
    ) : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // The subclass keeps the List element type at runtime, which erasure would otherwise
            // lose; a missing node yields null.
            val entities = dataSnapshot.getValue(SectionDetailAdsListType())
            val result: Result<List<AdvertismentEntity>> = when {
                entities == null -> Result.ErrorState(ErrorEntity.BodyNull)
                else -> Result.SuccessState(entities)
            }
            // Database callbacks cannot suspend, so trySend is used, and nothing is sent once the
            // flow has closed.
            if (!scope.isClosedForSend) {
                scope.trySend(result)
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            // The DatabaseError details are not forwarded; every cancellation maps to Unknown.
            if (!scope.isClosedForSend) {
                scope.trySend(Result.ErrorState(ErrorEntity.Unknown))
            }
        }

        private class SectionDetailAdsListType :
            GenericTypeIndicator<List<AdvertismentEntity>>()
    }
}
