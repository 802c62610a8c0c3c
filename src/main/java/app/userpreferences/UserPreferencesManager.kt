/*
 * Wraps Firestore reads and writes of per-user radio-station documents behind suspend calls. The
 * constructor initializes Firebase and builds one UserPreferenceKeys client, which every operation
 * hands to a callable command object that it invokes with () on Dispatchers.IO. The read calls and
 * the Boolean write calls turn any thrown exception into null through runCatching and getOrNull.
 * The two listen writes return Unit and drop both result and failure. buildUserPreferences
 * assembles the document that the write calls take.
 */
package app.userpreferences

import android.content.Context
import app.records.CurrentRadioStation
import app.records.UserDocument
import app.userpreference.AddCurrentRadioStationCoroutine
import app.userpreference.AddListenDocumentCoroutine
import app.userpreference.FetchCurrentRadioStationDocument
import app.userpreference.FetchSpecificListeningDocument
import app.userpreference.UpdateCurrentRadioStationDocument
import app.userpreference.UpdateListenDocument
import app.firestore.UserPreferenceKeys
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserPreferencesManager(context: Context, productName: String, platform: String) {

    /**
     * Single client shared by every read, every write and buildUserPreferences; it is assigned
     * once, in init.
     */
    val firestoreClient: UserPreferenceKeys

    /** The listen writers' name for [firestoreClient], which stamps their documents. */
    val listenDocumentFactory: UserPreferenceKeys get() = firestoreClient

    init {

        // Must run before FirebaseFirestore.getInstance() below, which needs the default Firebase
        // app to exist.
        FirebaseApp.initializeApp(context)

        firestoreClient = UserPreferenceKeys(
            context = context,
            firestore = FirebaseFirestore.getInstance(),
            userAgent = "$productName/12.10.1 ($platform)"
        )
    }

    /**
     * Unlike the other read, the caller supplies the path and user agent; null means either the
     * command returned null or it threw, and callers cannot tell these apart.
     */
    suspend fun getUserPreferences(docPath: String, userId: String, userAgent: String): UserDocument? =
        runCatching {
            withContext(Dispatchers.IO) {
                FetchSpecificListeningDocument(firestoreClient, docPath, userId, userAgent)()
            }
        }.getOrNull()

    suspend fun fetchCurrentRadioStation(userId: String): UserDocument? =
        runCatching {
            withContext(Dispatchers.IO) {
                FetchCurrentRadioStationDocument(firestoreClient, userId)()
            }
        }.getOrNull()

    /**
     * Null means the add command threw; true or false is whatever the command returned, and the
     * repository treats only false as a failure worth falling back from.
     */
    suspend fun saveCurrentRadioStation(radioStation: UserDocument): Boolean? =
        runCatching {
            withContext(Dispatchers.IO) {
                AddCurrentRadioStationCoroutine(firestoreClient, radioStation)()
            }
        }.getOrNull()

    /**
     * Same wrapping as saveCurrentRadioStation, but it runs the update command instead of the add
     * command.
     */
    suspend fun saveUserPreferences(radioStation: UserDocument): Boolean? = runCatching {
        withContext(Dispatchers.IO) {
            UpdateCurrentRadioStationDocument(firestoreClient, radioStation)()
        }
    }.getOrNull()

    /** The listen writers' name for [saveRadioStationPreference]. */
    suspend fun saveListenDocument(document: UserDocument, id: String, m2account: String) =
        saveRadioStationPreference(document, id, m2account)

    /**
     * The add command's result is discarded and any exception is swallowed, so callers learn
     * nothing about success.
     */
    suspend fun saveRadioStationPreference(
        currentRadioStationUID: UserDocument,
        updatedStationName: String,
        newEpisodeId: String
    ) {
        runCatching {
            withContext(Dispatchers.IO) {
                AddListenDocumentCoroutine(firestoreClient, currentRadioStationUID, updatedStationName, newEpisodeId,)()
            }
        }
    }

    /**
     * Update counterpart of saveRadioStationPreference, with the same discarded result.
     */
    suspend fun updateUserPreferences(
        currentRadioStationUID: UserDocument,
        updatedStationName: String,
        newEpisodeId: String
    ) {
        runCatching {
            withContext(Dispatchers.IO) {
                UpdateListenDocument(firestoreClient, currentRadioStationUID, updatedStationName, newEpisodeId)()
            }
        }
    }

    fun buildUserPreferences(
        lastCurrentRadioStationDate: Timestamp,
        userId: String,
        id: String,
        name: String,
        normalizedName: String,
        frequency: String
    ): UserDocument {
        // Both versions are fixed at 1, lastUpdateDate is taken at call time apart from the
        // caller's lastListenDate, and the user agent is read from the shared client.
        return UserDocument(
            userUID = userId,
            currentRadioStation = CurrentRadioStation(
                lastListenDate = lastCurrentRadioStationDate,
                id = id,
                name = name,
                normalizedName = normalizedName,
                frequency = frequency,
                version = 1
            ),
            lastUpdateDate = Timestamp(java.util.Date()),
            userAgent = firestoreClient.userAgent,
            version = 1
        )
    }
}
