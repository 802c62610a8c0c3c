/*
 * Exposes the ad list kept at settings/ads/section_detail as a flow. The top-level
 * sectionDetailAds builds a callbackFlow whose producer block runs the collector with its
 * ProducerScope. Each collection of that flow therefore adds its own Firebase listener, and the
 * listener is removed when that collection is cancelled or the channel is closed. The collector
 * calls its hook, attaches the listener, then parks in awaitClose, while the listener sends one
 * result per snapshot.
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

private class SectionDetailAdsCollector(
    private val onSectionDetailReceived: (ProducerScope<EntitiesResult<List<AdvertismentEntity>>>) -> Unit,
    private val repository: AdsRepository
) {

    suspend fun collect(scope: ProducerScope<EntitiesResult<List<AdvertismentEntity>>>) {
        onSectionDetailReceived(scope)
        val reference = repository.firebaseDatabase.getReference("settings/ads/section_detail")
        val listener = SectionDetailAdsListener(scope)
        // Firebase delivers the current value first and then every later change, so one listener
        // yields a stream of results rather than a single one.
        reference.addValueEventListener(listener)
        // Stop listening once the flow is closed
        scope.awaitClose { reference.removeEventListener(listener) }
    }

    private class SectionDetailAdsListener(
        private val scope: ProducerScope<EntitiesResult<List<AdvertismentEntity>>>
    ) : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val entities = dataSnapshot.getValue(SectionDetailAdsListType())
            val result: EntitiesResult<List<AdvertismentEntity>> = when {
                entities == null -> EntitiesResult.Error(ErrorEntity.BodyNull)
                else -> EntitiesResult.Success(entities)
            }
            if (!scope.isClosedForSend) {
                scope.trySend(result)
            }
        }

        /**
         * A cancelled read sends Error(Unknown) but leaves the channel open, and the DatabaseError
         * details are not passed on.
         */
        override fun onCancelled(databaseError: DatabaseError) {
            if (!scope.isClosedForSend) {
                scope.trySend(EntitiesResult.Error(ErrorEntity.Unknown))
            }
        }

        private class SectionDetailAdsListType :
            GenericTypeIndicator<List<AdvertismentEntity>>()
    }
}

/** The section detail's ad slots as a flow, collected by SectionDetailAdsCollector. */
internal fun sectionDetailAds(
    onSectionDetailReceived: (ProducerScope<EntitiesResult<List<AdvertismentEntity>>>) -> Unit,
    repository: AdsRepository
) = kotlinx.coroutines.flow.callbackFlow { SectionDetailAdsCollector(onSectionDetailReceived, repository).collect(this) }
