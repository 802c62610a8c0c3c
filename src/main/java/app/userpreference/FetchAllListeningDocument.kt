/*
 * Reads one user's parent document and then every document in a sub-collection beneath it, turning
 * each into a ListeningHistoryItem and gathering them into a UserDocument for userId. The two
 * reads are awaited one after the other inside a single suspend call, and the second read is
 * issued only once the parent is known to hold data. Any Exception raised by either read or by a
 * field getter ends the call with null, so a caller cannot tell a missing document from a failed
 * read.
 */
package app.userpreference

import app.records.ListeningHistoryItem
import app.records.UserDocument
import kotlinx.coroutines.tasks.await

/**
 * Fetches the user document together with its listening history subcollection.
 * Returns a UserDocument with all listening history items populated, or null
 * when the document has no data or a read fails.
 */
internal class FetchAllListeningDocument(
    private val keys: UserPreferenceKeys,
    private val userId: String,
) {

    /**
     * Parent fields are read first, then the sub-collection query runs against the same docPath.
     */
    suspend operator fun invoke(): UserDocument? {
        try {
            val docPath = UserPreferenceKeys.buildPath(userId)
            val documentSnapshot = keys.firestore.a()
                .document(docPath)
                .get()
                .await()

            // Returning here means no sub-collection query is sent for a user without stored data.
            if (documentSnapshot.document == null) return null

            val lastUpdate = documentSnapshot.getTimestamp("lastUpdate")
            val createdFrom = documentSnapshot.getString("createdFrom")
            val version = documentSnapshot.getLong("version")

            // Fetch the listening history subcollection
            val listeningHistorySnapshot = keys.firestore.a()
                .document(docPath)
                .a()
                .get()
                .await()

            // Items keep the order of the query snapshot; an empty sub-collection gives an empty
            // list rather than null, so the parent fields are still returned.
            val fullListeningHistory = mutableListOf<ListeningHistoryItem>()
            for (document in listeningHistorySnapshot.documents) {
                val itemCreatedFrom = document.getString("createdFrom")
                val itemCreationDate = document.getTimestamp("creationDate")
                // fullPlayed is read through getValue with Boolean::class.java, while the other
                // fields use typed getters; every value goes into the item as read, with no
                // defaulting.
                val itemFullPlayed = document.getValue(Boolean::class.java, "fullPlayed")
                val itemIdCrossPodcast = document.getString("idCrossPodcast")
                val itemLastPlayed = document.getTimestamp("lastPlayed")
                val itemTimePlayed = document.getLong("timePlayed")
                val itemVersion = document.getLong("version")
                val itemIdref = document.getString("idref")
                val itemM2account = document.getString("m2account")

                val item = ListeningHistoryItem(
                    creationDate = itemCreationDate,
                    version = itemVersion,
                    createdFrom = itemCreatedFrom,
                    lastPlayed = itemLastPlayed,
                    fullPlayed = itemFullPlayed,
                    timePlayed = itemTimePlayed,
                    idCrossPodcast = itemIdCrossPodcast,
                    idref = itemIdref,
                    m2account = itemM2account
                )
                fullListeningHistory.add(item)
            }

            // uid is taken from the constructor argument, not from the snapshot.
            return UserDocument(
                uid = userId,
                lastUpdate = lastUpdate,
                createdFrom = createdFrom,
                version = version,
                listeningHistory = fullListeningHistory
            )
        } catch (exception: java.lang.Exception) {
            return null
        }
    }
}
