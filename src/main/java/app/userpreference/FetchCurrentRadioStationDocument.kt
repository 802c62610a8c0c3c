package app.userpreference

import app.records.CurrentRadioStationItem
import app.records.UserDocument
import firestore.DocumentFieldPath
import firestore.ValueConverter
import kotlinx.coroutines.tasks.await

/**
 * Fetches the current radio station for a user from Firestore.
 * Returns a UserDocument with the currentRadioStation field and the document's
 * lastUpdate, createdFrom and version populated, or null when the document has
 * no data, has no current radio station or a read fails.
 */
internal class FetchCurrentRadioStationDocument(
    private val keys: UserPreferenceKeys,
    private val userId: String,
) {

    /**
     * Unlike the other fetches, the returned UserDocument carries no uid.
     */
    suspend operator fun invoke(): UserDocument? {
        try {
            val docPath = UserPreferenceKeys.buildPath(userId)
            val documentSnapshot = keys.firestore.a()
                .document(docPath)
                .get()
                .await()

            if (documentSnapshot.document == null) return null

            val lastUpdate = documentSnapshot.getTimestamp("lastUpdate")
            val createdFrom = documentSnapshot.getString("createdFrom")
            val version = documentSnapshot.getLong("version")

            // Read the raw currentRadioStation field and convert it to a plain value
            val currentStationKey = DocumentFieldPath.fromString("currentRadioStation")
            // A missing field leaves this null, and the hash below stays null.
            val currentStationData = documentSnapshot.document?.getField(currentStationKey.path)
            val currentStationHash = if (documentSnapshot.document !== null && currentStationData !== null) {
                (currentStationData as? Any)?.let {
                    // The raw stored value is converted through ValueConverter before it can be
                    // mapped into a CurrentRadioStationItem.
                    ValueConverter(documentSnapshot.firestore).convert(it)
                }
            } else {
                null
            }

            // A null hash, or a value that is not a HashMap, fails this cast; the exception is
            // caught below and null is returned, which is how a document with no station yields
            // null.
            val currentRadioStation = CurrentRadioStationItem.mapFromHash(
                currentStationHash as HashMap<*, *>
            )

            return UserDocument(
                lastUpdate = lastUpdate,
                createdFrom = createdFrom,
                version = version,
                currentRadioStation = currentRadioStation
            )
        } catch (exception: java.lang.Exception) {
            return null
        }
    }
}
