/*
 * Reports the signed-in user's current radio station as a list of station notifications. start
 * launches a coroutine that reads the user id from the injected tracker and collects the station
 * stream from the preferences repository. Each success is cached as a one-element list and each
 * error as null, and the cache is published after every emission. publishStations maps the cache
 * to notification entities and reports ErrorEntity.Unknown when nothing is cached.
 */
package app.push.unsubscribe

import app.base.ScopedViewModel
import result.Result
import result.Result.ErrorState
import result.Result.SuccessState
import app.userpreferences.UserPreferencesRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import login.coroutines.AnalyticsTracker
import org.koin.core.component.inject
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.ser.common.entities.notifications.StationNotificationEntity
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

class StationNotificationsObserver: ScopedViewModel() {

	private val stationRepository: UserPreferencesRepository by inject()
	private val preferences: AnalyticsTracker by inject()

	private var stations: List<RadioStationEntity>? = null
	private var job: Job? = null

	/**
	 * Wraps a station in a notification whose id is the station's normalized name passed through
	 * "%s" and whose name is the station's display name.
	 */
	private val DefaultStationNotification = {
		station: RadioStationEntity -> StationNotificationEntity(station, NotificationEntity(id = "%s".format(station.normalizedName), name = station.name))
	}

	/**
	 * Calling this before any emission has arrived reports ErrorEntity.Unknown, because stations
	 * is still null.
	 */
	fun publishStations(callback: (Result<List<StationNotificationEntity>>) -> Unit) =
		stations?.let { callback(SuccessState(it.map(DefaultStationNotification))) } ?: callback(ErrorState(ErrorEntity.Unknown))

	fun start(callback: (Result<List<StationNotificationEntity>>) -> Unit) {

		job = launchWithContext {
			// The signed-in user id selects whose current station is read.
			stationRepository.getCurrentRadioStation(preferences.getUserId()).let {
				it.collect {
					when(it) {
						is ErrorState -> stations = null
						is SuccessState -> stations = listOf(it.data)
					}
					// Publishing runs after each emission, so a later error replaces an earlier
					// success for the caller.
					publishStations(callback)
				}
			}
		}
	}
}
