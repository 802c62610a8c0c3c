package ads

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.nordetor.ser.common.entities.user.SplashEntity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Streams the splash ad set in the Realtime Database node settings/ads/splash: null when none is
 * set or the read fails.
 */
class ObserveSplashAds(private val firebaseDatabase: FirebaseDatabase) {

    /** The scope of the running stream, null when nothing is collecting it. */
    var producerScope: ProducerScope<SplashEntity?>? = null

    fun observe(): Flow<SplashEntity?> = callbackFlow {
        producerScope = this
        val reference = firebaseDatabase.getReference("settings/ads/splash")
        val listener = reference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (!isClosedForSend) trySend(snapshot.getValue(SplashEntity::class.java))
            }

            override fun onCancelled(databaseError: DatabaseError) {
                if (!isClosedForSend) trySend(null)
            }
        })
        awaitClose {
            reference.removeEventListener(listener)
            producerScope = null
        }
    }
}
