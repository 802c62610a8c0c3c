/*
 * Turns a failed location task into a location-permission error and resumes the suspended caller
 * with it.
 */
package app.location

import com.google.android.gms.tasks.OnFailureListener
import com.nordetor.serdata.entities.ErrorEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import result.Result

class PermissionFailureListener(val continuation: Continuation<Result.ErrorState<Nothing>>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // The exception is dropped, so every failure resolves as a permission error.
        continuation.resume(Result.ErrorState(ErrorEntity.LocationPermission))
    }
}
