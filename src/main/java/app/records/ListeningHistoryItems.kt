/*
 * Describes one listening-history entry, where the last three fields have no defaults and so every
 * construction must pass them.
 */
package app.records

import com.google.firebase.Timestamp

data class ListeningHistoryItems(val creationDate: Timestamp? = null, val version: Number? = 0, val createdFrom: String? = "", val lastPlayed: Timestamp? = null, val fullPlayed: Boolean? = false, val timePlayed: Number? = null, val idCrossPodcast: String?, val idref: String?, val m2account: String?)

/** The listening documents' name for one history entry. */
typealias ListeningHistoryItem = ListeningHistoryItems
