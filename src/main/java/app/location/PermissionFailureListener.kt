package app.location

import com.google.android.gms.tasks.OnFailureListener
import com.nordetor.serdata.entities.ErrorEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import state.ResultState

/**
 * Every failure resumes the caller with a location-permission error, whatever the exception.
 */
class PermissionFailureListener(val continuation: Continuation<ResultState.ErrorState<ErrorEntity>>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(ResultState.ErrorState<ErrorEntity>(ErrorEntity.LocationPermission))
    }
}
