/*
 * Watches settings/ads/ser_news_detail_section in Firebase Realtime Database and forwards each
 * value of that node as a Result on a producer channel. invoke first hands the scope to onLoading,
 * then registers a NewsDetailSectionAdsListener on the reference and suspends in awaitClose;
 * closing or cancelling the channel unregisters the listener, which is the only way this call
 * returns.
 */
package ads2

import app.callbacks2.DispatchingCallback2
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import result.Result

class NewsDetailSectionAdsCollector(
    private val onLoading: DispatchingCallback2,
    private val repository: AdsRepository,
) {
    suspend operator fun invoke(scope: ProducerScope<Result<List<AdvertismentEntity>>>) {
        onLoading(scope)
        val ref = repository.firebaseDatabase.getReference("settings/ads/ser_news_detail_section")
        val listener = NewsDetailSectionAdsListener(scope)
        ref.addValueEventListener(listener)
        // The reference and listener are captured here, so removal targets exactly the
        // registration made above.
        scope.awaitClose { ref.removeEventListener(listener)  }
    }

    class NewsDetailSectionAdsListener(
        private val scope: ProducerScope<Result<List<AdvertismentEntity>>>,
    ) : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val dataMap = dataSnapshot.getValue(NewsDetailSectionAdsTypeToken())
            // A present node gives SuccessState with its list; a missing one gives
            // ErrorState(BodyNull).
            val result = dataMap?.let {
                Result.SuccessState(it)
            } ?: run {
                Result.ErrorState(ErrorEntity.BodyNull)
            }
            if (!scope.isClosedForSend) {
                scope.trySend(result)
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            // After cancellation the listener receives nothing more, so this Unknown error ends
            // the values for this subscription.
            if (!scope.isClosedForSend) {
                scope.trySend(Result.ErrorState(ErrorEntity.Unknown))
            }
        }

        /**
         * getValue cannot see a generic type argument from a plain class, so this subclass carries
         * it.
         */
        class NewsDetailSectionAdsTypeToken : GenericTypeIndicator<List<AdvertismentEntity>>()
    }
}
