/*
 * Models the current radio station with every field optional and null by default, and rebuilds it
 * from a loosely typed map.
 */
package app.records

import com.google.firebase.Timestamp

data class CurrentRadioStationItem (val creationDate: Timestamp? = null, val id: String? = null, val name: String? = null, val normalizedName: String? = null, val frequency: String? = null, val version: Number? = null) {
    companion object {
        /**
         * Reads the six fields by key name, and each entry must exist with the matching type,
         * since a missing key gives null and the non-null cast then throws.
         */
        fun mapFromHash(map: HashMap<*, *>?): CurrentRadioStationItem? {
            return if (map != null) {
                CurrentRadioStationItem(
                    map["creationDate"] as Timestamp,
                    map["id"] as String,
                    map["name"] as String,
                    map["normalizedName"] as String,
                    map["frequency"] as String,
                    map["version"] as Number,
                )
            }
            else {
                // A null map gives a null item, not one with all-null fields.
                null
            }
        }
    }
}

/** The user-preferences manager's form of the current station: its last listen is the item's creation date. */
fun CurrentRadioStation(lastListenDate: Timestamp?, id: String?, name: String?, normalizedName: String?, frequency: String?, version: Number?) =
    CurrentRadioStationItem(lastListenDate, id, name, normalizedName, frequency, version)
