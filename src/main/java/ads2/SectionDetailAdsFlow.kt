/*
 * Keeps the section-detail ads list at a Firebase Realtime Database path flowing into a producer
 * scope. invoke runs the loading callback first, then attaches a value listener that turns every
 * snapshot into a success or a BodyNull error, and a cancelled read into an Unknown error. It then
 * suspends in awaitClose until the scope closes and only then detaches the listener, so a new
 * result arrives for each change to the node.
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
import result.Result

internal class SectionDetailAdsFlow(private val onSectionLoading: (ProducerScope<Result<List<AdvertismentEntity>>>) -> Unit,
                               private val repository: AdsRepository,
): suspend (ProducerScope<Result<List<AdvertismentEntity>>>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Result<List<AdvertismentEntity>>>){
        // Called before the listener is attached, so anything it sends comes before the first data
        // result.
        onSectionLoading(scope)
        repository.firebaseDatabase.getReference(PATH_SECTION_DETAIL)
            .let { reference ->
                val listener = SectionDetailAdsListener(scope)
                reference.addValueEventListener(listener)
                // Suspends invoke for the scope's lifetime; returning early would leave the
                // listener attached with no way to remove it.
                scope.awaitClose {
                    reference.removeEventListener(listener)
                }
            }
    }

    private class SectionDetailAdsListener(private val scope: ProducerScope<Result<List<AdvertismentEntity>>>): ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val data = dataSnapshot.getValue(object : GenericTypeIndicator<List<AdvertismentEntity>>() {})

            val state: Result<List<AdvertismentEntity>> = if(data == null) {
                Result.ErrorState(ErrorEntity.BodyNull)
            } else {
                Result.SuccessState(data)
            }

            val resource = state
            if (!scope.isClosedForSend) {
                scope.trySend(resource)
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            val resource: Result<List<AdvertismentEntity>> = Result.ErrorState(ErrorEntity.Unknown)

            if (!scope.isClosedForSend)
                scope.trySend(resource)
        }
    }
    companion object{
        const val PATH_SECTION_DETAIL = "settings/ads/section_detail_ser"

    }
}
