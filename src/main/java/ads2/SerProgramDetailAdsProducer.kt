/*
 * Acts as a callbackFlow producer body that streams the advertisement list stored at the
 * program-detail ser path. It gives the scope to the injected callback, registers a value listener
 * on a reference from the repository's database, and sends one Result for each snapshot. The
 * listener is removed when the collector closes the flow.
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

internal class SerProgramDetailAdsProducer(
    private val dispatchingCallback: (ProducerScope<Result<List<AdvertismentEntity>>>) -> Unit,
    private val repository: AdsRepository
) : suspend (ProducerScope<Result<List<AdvertismentEntity>>>) -> Unit {

    override suspend fun invoke(
        scope: ProducerScope<Result<List<AdvertismentEntity>>>
    ) {
        // Called first, so the callback holds the scope before any snapshot is sent.
        dispatchingCallback(scope)

        val reference = repository.firebaseDatabase.getReference("settings/ads/program_detail_ser")
        val listener =
            reference
                .addValueEventListener(
                    object : ValueEventListener {
                        override fun onDataChange(snapshot: DataSnapshot) {
                            val advertisingConfiguration = snapshot.getValue(
                                object : GenericTypeIndicator<List<AdvertismentEntity>>() {}
                            )
                            // If nothing is stored at the path, getValue returns null and the
                            // collector receives ErrorState(BodyNull).
                            val result = advertisingConfiguration?.let { Result.SuccessState(it) }
                                ?: Result.ErrorState(ErrorEntity.BodyNull)

                            // Late snapshots after closing are not sent. trySend never suspends,
                            // so a value the channel cannot accept is dropped.
                            if (!scope.isClosedForSend) {
                                scope.trySend(result).isSuccess
                            }
                        }

                        override fun onCancelled(databaseError: DatabaseError) {
                            if (!scope.isClosedForSend) {
                                // A read failure becomes Unknown, and the flow keeps running.
                                scope.trySend(Result.ErrorState(ErrorEntity.Unknown)).isSuccess
                            }
                        }
                    }
                )

        // Keeps the producer suspended until cancellation, then unregisters the listener so it
        // cannot send into a finished scope.
        scope.awaitClose {
            reference.removeEventListener(listener)
        }
    }

}
