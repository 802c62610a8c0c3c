package app.news

import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/** Told when a station news row of the home cover is tapped, with that row's station. */
typealias NewsClickCallback = (RadioStationEntity) -> Any?
