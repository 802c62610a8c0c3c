/*
 * Stores the user's current radio station in the user's document, but only when no station is
 * stored there yet. It returns whether it wrote.
 */
package app.userpreference

import userprefs.UserPreferenceKeys
import app.records.UserDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class AddCurrentRadioStationCoroutine(
    private val repository: UserPreferenceKeys,
    private val user: UserDocument,
) {
    /**
     * Any `Exception` from the fetch or the write returns false, so false means either a station
     * exists or the operation failed.
     */
    suspend operator fun invoke(): Boolean = try {
        val userDocId = UserPreferenceKeys.userDocumentId(user.uid.toString())

        // The fetch runs on the IO dispatcher, and a null result counts as no stored station.
        val saveActionsCount = withContext(Dispatchers.IO) {
            FetchCurrentRadioStationDocument(
                repository,
                user.uid.toString(),
            ).invoke()
        }

        // A station already stored for this user is left untouched
        if (saveActionsCount?.currentRadioStation != null) {
            false
        } else {
            // Without merge options, `set` replaces the whole document with just these four
            // fields.
            repository.firestore.a().document(userDocId).set(
                mapOf(
                    "lastUpdate" to user.lastUpdate,
                    "createdFrom" to user.createdFrom,
                    "version" to user.version,
                    "currentRadioStation" to user.currentRadioStation,
                ),
            ).await()
            true
        }
    } catch (e: Exception) {
        false
    }
}
