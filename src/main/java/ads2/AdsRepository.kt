/*
 * Streams the advertisement list stored at one Realtime Database path as a flow of Result values,
 * with a new value each time the stored data changes. Each collection registers its own value
 * listener and turns every snapshot into SuccessState or a BodyNull error. The listener is removed
 * when the collector stops. Upstream exceptions become one Unknown error, and the producer runs on
 * the IO dispatcher.
 */
package ads2

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import app.base.BaseRepository
import result.Result

class AdsRepository(
    _firebaseDatabase: FirebaseDatabase
) : BaseRepository(0) {

    /**
     * The producer classes read this property to open their own references on the same database
     * instance.
     */
    val firebaseDatabase: FirebaseDatabase = _firebaseDatabase

    fun observeProgramDetailAds(
        getDispatchers: (ProducerScope<Result<List<AdvertismentEntity>>>) -> Unit
    ): Flow<Result<List<AdvertismentEntity>>> =
        callbackFlow<Result<List<AdvertismentEntity>>> {
            // The scope is handed to the caller's callback before the listener is added, so the
            // callback runs before any value is sent.
            getDispatchers(this)

            val reference = firebaseDatabase.getReference("settings/ads/program_detail")
            val listener =
                reference
                    .addValueEventListener(
                        object : ValueEventListener {
                            override fun onDataChange(snapshot: DataSnapshot) {
                                val advertisingConfiguration = snapshot.getValue(
                                    object : GenericTypeIndicator<List<AdvertismentEntity>>() {}
                                )
                                // A node with no data decodes to null and is reported as
                                // ErrorState(BodyNull), not as an empty success.
                                val result = advertisingConfiguration?.let { Result.SuccessState(it) }
                                    ?: Result.ErrorState(ErrorEntity.BodyNull)

                                // Snapshots can still arrive after the collector has gone, so
                                // sending is skipped once the channel is closed. trySend never
                                // suspends inside the callback.
                                if (!isClosedForSend) {
                                    trySend(result).isSuccess
                                }
                            }

                            override fun onCancelled(databaseError: DatabaseError) {
                                if (!isClosedForSend) {
                                    trySend(Result.ErrorState(ErrorEntity.Unknown)).isSuccess
                                }
                            }
                        }
                    )

            // Holds the flow open until it is cancelled, then detaches the listener so no further
            // callbacks reach the closed scope.
            awaitClose {
                reference.removeEventListener(listener)
            }
        }.catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }.flowOn(Dispatchers.IO)
}
