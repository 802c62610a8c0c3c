/*
 * Publishes the Android walkthrough steps stored in Firebase Realtime Database to a producer
 * scope. The loading callback runs, a value listener is added to the steps path, and awaitClose
 * keeps the coroutine suspended until the scope is closed, when the listener is removed. Every
 * change yields one more result: the list on success, BodyNull when the node holds nothing, and
 * Unknown when the read is cancelled.
 */
package walkthrough

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.nordetor.ser.common.entities.WalkthroughEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import result.Result

class WalkThroughStepsFlow(private val onStepsLoading: (ProducerScope<Result<List<WalkthroughEntity>>>) -> Unit,
                      private val repository: WalkThroughRepository
): suspend (ProducerScope<Result<List<WalkthroughEntity>>>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Result<List<WalkthroughEntity>>>){
        onStepsLoading(scope)
        repository.firebaseDatabase.getReference(PATH_WALKTHROUGH_STEPS)
            .let { reference ->
                val listener = WalkThroughStepsListener(scope)
                reference.addValueEventListener(listener)
                scope.awaitClose {
                    reference.removeEventListener(listener)
                }
            }
    }

    private class WalkThroughStepsListener(private val scope: ProducerScope<Result<List<WalkthroughEntity>>>): ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val data = dataSnapshot.getValue(object : GenericTypeIndicator<List<WalkthroughEntity>>() {})

            // An absent node gives null from getValue, which is reported as BodyNull instead of an
            // empty list.
            val state: Result<List<WalkthroughEntity>> = if(data == null) {
                Result.ErrorState(ErrorEntity.BodyNull)
            } else {
                Result.SuccessState(data)
            }

            val resource = state
            // trySend never suspends inside the callback; this check skips sending once the scope
            // is closed, and the result of a failed send is ignored.
            if (!scope.isClosedForSend) {
                scope.trySend(resource)
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            val resource: Result<List<WalkthroughEntity>> = Result.ErrorState(ErrorEntity.Unknown)

            if (!scope.isClosedForSend)
                scope.trySend(resource)
        }
    }
    companion object{
        private const val PATH_WALKTHROUGH_STEPS = "settings/walkthroughPlatform/android/"
    }
}
