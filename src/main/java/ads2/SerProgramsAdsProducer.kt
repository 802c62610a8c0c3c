/*
 * Serves as a callbackFlow producer body for the advertisement list stored at the
 * programs-by-station ser path. The scope goes to the injected callback, a value listener is added
 * on a reference from the repository's database, and every snapshot becomes one Result sent to the
 * collector. Once the flow closes, the listener is removed.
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

internal class SerProgramsAdsProducer(
    private val dispatchingCallback: (ProducerScope<Result<List<AdvertismentEntity>>>) -> Unit,
    private val repository: AdsRepository
) : suspend (ProducerScope<Result<List<AdvertismentEntity>>>) -> Unit {

    override suspend fun invoke(
        scope: ProducerScope<Result<List<AdvertismentEntity>>>
    ) {
        // This runs before registration, so the callback always sees the scope ahead of the first
        // emission.
        dispatchingCallback(scope)
        val reference = repository.firebaseDatabase.getReference("settings/ads/programs_by_station_ser")
        val listener =
            reference
                .addValueEventListener(
                    object : ValueEventListener {
                        override fun onDataChange(snapshot: DataSnapshot) {
                            val advertisingConfiguration = snapshot.getValue(
                                object : GenericTypeIndicator<List<AdvertismentEntity>>() {}
                            )
                            // A missing node decodes to null and is sent as ErrorState(BodyNull).
                            // Otherwise the decoded list is wrapped in SuccessState.
                            val result = advertisingConfiguration?.let { Result.SuccessState(it) }
                                ?: Result.ErrorState(ErrorEntity.BodyNull)

                            // Nothing is sent once the scope is closed. trySend does not suspend
                            // inside the listener callback.
                            if (!scope.isClosedForSend) {
                                scope.trySend(result).isSuccess
                            }
                        }

                        override fun onCancelled(databaseError: DatabaseError) {
                            if (!scope.isClosedForSend) {
                                scope.trySend(Result.ErrorState(ErrorEntity.Unknown)).isSuccess
                            }
                        }
                    }
                )

        // Waits until cancellation, then removes the listener so the database stops calling back.
        scope.awaitClose {
            reference.removeEventListener(listener)
        }
    }

}
