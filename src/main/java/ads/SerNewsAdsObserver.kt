package ads

import ads2.AdsRepository
import app.base.ScopedViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * Follows the ad slots of the news screen stored under one node of settings/ads in the Realtime
 * Database. Each post replaces the previous observation; [job] is the running one.
 */
abstract class SerNewsAdsObserver(
    private val adsRepository: AdsRepository,
    private val node: String
) : ScopedViewModel() {

    var job: Job? = null

    /** The producer of the running observation: closing its channel ends the observation. */
    var producerScope: ProducerScope<*>? = null

    fun post(onError: (ErrorEntity) -> Unit, onSuccess: (List<AdvertismentEntity>) -> Unit) =
        post(emptyMap(), onError, onSuccess)

    /**
     * Every key of [replacements] (e.g. "[SECCION]") found in an ad unit is replaced by its value
     * before the ads are handed on.
     */
    fun post(
        replacements: Map<String, String>,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<AdvertismentEntity>) -> Unit
    ) {
        job?.cancel()
        job = launchWithContext {
            observe().collect { ads ->
                if (ads.isNullOrEmpty()) {
                    onError(ErrorEntity.BodyNull)
                } else {
                    onSuccess(ads.filled(replacements))
                }
            }
        }
    }

    private fun observe() = callbackFlow<List<AdvertismentEntity>?> {
        producerScope = this
        val reference = adsRepository.firebaseDatabase.getReference("settings/ads/$node")
        val listener = reference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (!isClosedForSend) trySend(snapshot.getValue(AdsListType()))
            }

            override fun onCancelled(databaseError: DatabaseError) {
                if (!isClosedForSend) trySend(null)
            }
        })
        awaitClose { reference.removeEventListener(listener) }
    }

    private class AdsListType : GenericTypeIndicator<List<AdvertismentEntity>>()
}

/** The ads with every key of [replacements] found in an ad unit replaced by its value. */
internal fun List<AdvertismentEntity>.filled(replacements: Map<String, String>) = map { ad ->
    var adUnit = ad.android
    replacements.forEach { (key, value) -> adUnit = adUnit.replace(key, value) }
    ad.copy(android = adUnit)
}
