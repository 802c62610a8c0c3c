package app.radiostation

import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/**
 * The station used when none is stored or the stored one can't be read: the same main station the
 * news screen starts on.
 */
val DEFAULT_RADIO_STATION = RadioStationEntity(
    "001000",
    "Example Radio",
    "",
    "cadena_ser"
)
