package com.nordetor.ser.managerlocation

/**
 * A device location as the station search sends it: latitude and longitude as decimal strings.
 */
data class LocationEntity(val latitude: String, val longitude: String)
