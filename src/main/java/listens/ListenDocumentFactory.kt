package listens

import app.records.ListeningHistoryItems
import com.google.firebase.Timestamp

object ListenDocumentFactory {
    /** One listening-history entry, in the order the listen writers pass its fields. */
    fun createEntry(creationDate: Timestamp?, createdFrom: String, fullPlayed: Boolean, timePlayed: Number?, idCrossPodcast: String?, idref: String?, m2account: String?) =
        ListeningHistoryItems(creationDate = creationDate, createdFrom = createdFrom, fullPlayed = fullPlayed, timePlayed = timePlayed, idCrossPodcast = idCrossPodcast, idref = idref, m2account = m2account)
}
