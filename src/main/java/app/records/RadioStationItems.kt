/*
 * Immutable record of one radio station, stamped with a Firebase creation time and a version
 * number.
 */
package app.records

import com.google.firebase.Timestamp

data class RadioStationItems (
    val creationDate: Timestamp,
    val id: String,
    val name: String,
    val normalizedname: String,
    val frequency: String,
    val superfavorite: Boolean,
    val version: Number,
)
