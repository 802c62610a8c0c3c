/*
 * Reads one user's parent document, then a single sub-document whose id is built by
 * buildKey(keyPrefix, keySuffix), and returns a UserDocument whose listeningHistory holds exactly
 * one item. The parent read must find data before the sub-document is requested. Only the parent
 * snapshot is checked for data; the sub-document's fields are read directly from whatever snapshot
 * comes back. Any Exception along the way is turned into null.
 */
package app.userpreference

import app.records.ListeningHistoryItem
import app.records.UserDocument
import kotlinx.coroutines.tasks.await

/**
 * Fetches a specific listening history item for a user from Firestore.
 * The keyPrefix and keySuffix are combined via buildKey() to create
 * the listening history document key.
 */
internal class FetchSpecificListeningDocument(
    private val keys: UserPreferenceKeys,
    private val userId: String,
    private val keyPrefix: String,
    private val keySuffix: String,
) {

    suspend operator fun invoke(): UserDocument? {
        try {
            val docPath = UserPreferenceKeys.buildPath(userId)
            // The key is built before any read, so an exception from buildKey also ends in null
            // through the catch below.
            val listeningHistoryKey = UserPreferenceKeys.buildKey(keyPrefix, keySuffix)
            val documentSnapshot = keys.firestore.a()
                .document(docPath)
                .get()
                .await()

            // A null document stops the method here, so the sub-document read never runs for a
            // user without stored data.
            if (documentSnapshot.document == null) return null

            val lastUpdate = documentSnapshot.getTimestamp("lastUpdate")
            val createdFrom = documentSnapshot.getString("createdFrom")
            val version = documentSnapshot.getLong("version")

            // Fetch the specific listening history sub-document
            val listeningDocument = keys.firestore.a()
                .document(docPath)
                .a()
                .document(listeningHistoryKey)
                .get()
                .await()

            // The list always receives exactly one element, even when the sub-document snapshot
            // holds no fields.
            val listeningHistory = mutableListOf<ListeningHistoryItem>()
            val itemCreatedFrom = listeningDocument.getString("createdFrom")
            val itemCreationDate = listeningDocument.getTimestamp("creationDate")
            val itemFullPlayed = listeningDocument.getValue(Boolean::class.java, "fullPlayed")
            val itemIdCrossPodcast = listeningDocument.getString("idCrossPodcast")
            val itemLastPlayed = listeningDocument.getTimestamp("lastPlayed")
            val itemTimePlayed = listeningDocument.getLong("timePlayed")
            val itemVersion = listeningDocument.getLong("version")
            val itemIdref = listeningDocument.getString("idref")
            val itemM2account = listeningDocument.getString("m2account")

            // Field names match those read in FetchAllListeningDocument, so both readers build the
            // same ListeningHistoryItem shape.
            listeningHistory.add(
                ListeningHistoryItem(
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
            )

            // uid comes from the constructor argument, and the single-item list stands in for the
            // full history.
            return UserDocument(
                uid = userId,
                lastUpdate = lastUpdate,
                createdFrom = createdFrom,
                version = version,
                listeningHistory = listeningHistory
            )
        } catch (exception: java.lang.Exception) {
            // Cancellation and read failures alike are reported as null here.
            return null
        }
    }
}
