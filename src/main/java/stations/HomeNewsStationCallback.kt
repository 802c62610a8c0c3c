package stations

import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/**
 * Told when the user picks a station chip of the news screen, with the chip's position.
 */
interface HomeNewsStationCallback {
    fun onStationSelected(station: RadioStationEntity, position: Int)
}
