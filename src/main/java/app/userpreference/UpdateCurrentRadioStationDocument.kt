/*
 * Writes four top-level fields from a UserDocument into that user's document through update, and
 * reports success as a Boolean.
 */
package app.userpreference

import app.records.UserDocument
import kotlinx.coroutines.tasks.await

/**
 * Updates the user preference document with the current radio station.
 * Writes lastUpdate, createdFrom, version and currentRadioStation from the
 * UserDocument.
 */
internal class UpdateCurrentRadioStationDocument(
    private val keys: UserPreferenceKeys,
    private val userDocument: UserDocument,
) {

    suspend operator fun invoke(): Boolean {
        try {
            // The path comes from userDocument.uid, so the caller must have set uid.
            val userDocPath = UserPreferenceKeys.buildPath(userDocument.uid.toString())
            // Null properties stay in the map, so those keys are sent with null values.
            val writeData: Map<String, Any?> = mapOf(
                "lastUpdate" to userDocument.lastUpdate,
                "createdFrom" to userDocument.createdFrom,
                "version" to userDocument.version,
                "currentRadioStation" to userDocument.currentRadioStation
            )
            keys.firestore.a()
                .document(userDocPath)
                .update(writeData)
                .await()
        } catch (exception: java.lang.Exception) {
            // Any Exception during the write is reported as false.
            return false
        }
        return true
    }
}
