package usecase

import app.analytics.AnalyticsManager
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/** The favourite station stored on the device ("favoriteStation"), or the default station. */
class GetLocalFavouriteRadioStation(private val localRepository: AnalyticsManager) {

    operator fun invoke(): RadioStationEntity = localRepository.getRadioStation()
}
