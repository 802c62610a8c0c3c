package app.calrerio.ui

import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/** Told when one headline of a station news row is tapped: the station, the news id and its title. */
typealias NewsItemClickCallback = (RadioStationEntity, String, String) -> Any?
