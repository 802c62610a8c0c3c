/*
 * Polls location-based radio stations in a coroutine and publishes each result through the view
 * model's location state.
 */
package renraria

import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaViewModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaState.RadioStationsByLocation
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Once the GPS permission is granted, requests the radio stations by location once a second,
 * for at most 10 seconds
 */
internal suspend fun RenraRiaViewModel.gpsPermissionGrantedCoroutine() {
    withTimeoutOrNull(10000) {
        // The timeout, not the count, ends the loop: at one second per request, about ten requests
        // fit in 10000 ms.
        repeat(1000) {
            // When locationGranted is set, a pass only clears it, without requesting or waiting,
            // so the next pass requests again at once.
            if (locationGranted) {
                locationGranted = false
            } else {
                // The first callback publishes an empty list flagged false; the second keeps the
                // stations and publishes them flagged true.
                radioStationsByLocation.observe(
                    { locationStateLiveData.value = RadioStationsByLocation(emptyList(), false) },
                    {
                        locationGranted = true
                        locationStations = it
                        locationStateLiveData.value = RadioStationsByLocation(it, true)
                    }
                )
                delay(1000)
            }
        }
    }
}
