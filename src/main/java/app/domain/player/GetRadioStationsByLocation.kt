/*
 * Finds stations near the device in a launched coroutine. It first checks the fine location
 * permission, then suspends until the fused location provider's last location arrives. It then
 * collects the repository's stations for that latitude and longitude into onSuccess or onFailure.
 * Without the permission, it ends with a LocationPermission error and makes no location request.
 */
package app.domain.player

import app.location.contextProvider
import androidx.core.content.PermissionChecker
import app.base.ScopedViewModel
import app.location.LocationResultHandler
import app.location.PermissionFailureListener
import app.location.PermissionRequest
import com.google.android.gms.location.LocationServices
import com.nordetor.ser.managerlocation.LocationEntity
import domain.programdetail.ErrorOrSuccessCollector
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.suspendCancellableCoroutine
import login.coroutines.UserRepository
import result.Result
import kotlin.coroutines.resume

class GetRadioStationsByLocation(
    val locationProvider: PermissionRequest,
    val repository: UserRepository
) : ScopedViewModel() {

    fun startFetch(onFailure: (ErrorEntity) -> Unit, onSuccess: (List<RadioStationEntity>) -> Unit) {
        launchWithContext(block = {
            val result = getCurrentLocation()
            when (result) {
                is Result.ErrorState -> {
                    // A location failure ends the run here, and no station fetch is made.
                    onFailure(result.error)
                }
                is Result.SuccessState -> {
                    val location = result.data
                    // Each result of the fetch flow goes through ErrorOrSuccessCollector to one of
                    // the two callbacks.
                    repository
                        .fetchStations(location.latitude, location.longitude)
                        .collect(ErrorOrSuccessCollector(onFailure, onSuccess, 0))
                }
            }
        })
    }

    private suspend fun getCurrentLocation(): Result<LocationEntity> {
        // The coroutine stays suspended until one of the Task listeners, which receive cont,
        // resumes it; cancelling the coroutine ends the wait.
        return suspendCancellableCoroutine { cont ->
            val permissionCheck = PermissionChecker.checkSelfPermission(
                locationProvider.contextProvider.context,
                "android.permission.ACCESS_FINE_LOCATION"
            )
            if (permissionCheck == PermissionChecker.PERMISSION_GRANTED) {
                LocationServices.getFusedLocationProviderClient(locationProvider.context)
                    .lastLocation
                    .addOnSuccessListener(LocationResultHandler(cont)::invoke)
                    .addOnFailureListener(PermissionFailureListener(cont))
            } else {
                // Resumes at once, so the caller gets the error without touching the location
                // client.
                cont.resume(Result.ErrorState(ErrorEntity.LocationPermission))
            }
        }
    }

}
