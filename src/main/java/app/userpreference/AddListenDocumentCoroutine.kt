/*
 * Records that the user listened to the item `idref`, unless the fetched listening history already
 * holds that `idref`. It first merges three metadata fields into the user's document. It then
 * writes a document keyed by the id built from `idref` and `podcastId`, reached through the user's
 * document. It returns true only after both writes complete.
 */
package app.userpreference

import userprefs.UserPreferenceKeys
import app.records.UserDocument
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class AddListenDocumentCoroutine(
    private val repository: UserPreferenceKeys,
    private val user: UserDocument,
    private val idref: String,
    private val podcastId: String,
) {
    suspend operator fun invoke(): Boolean = try {
        val userDocId = UserPreferenceKeys.userDocumentId(user.uid.toString())
        val listenDocId = UserPreferenceKeys.listenDocumentId(
            idref,
            podcastId,
        )
        // The fetch runs on the IO dispatcher. A null result or a null history finds no match, so
        // the writes go ahead.
        val alreadyListen = withContext(Dispatchers.IO) {
            FetchAllListeningDocument(repository, user.uid.toString())
                .invoke()
        }?.listeningHistory?.find {
            it.idref == idref
        }

        if (alreadyListen != null) {
            false
        } else {
            // `SetOptions.merge()` updates only these three fields and keeps the others already in
            // the user document.
            repository.firestore.a().document(userDocId).set(
                mapOf(
                    "lastUpdate" to user.lastUpdate,
                    "createdFrom" to user.createdFrom,
                    "version" to user.version,
                ),
                SetOptions.merge(),
            ).await()

            // Field values come from the passed user's own `listeningHistory`, not the fetched
            // one. If that list has no entry for `idref`, every value in the map is null.
            repository.firestore.a().document(userDocId).a().document(listenDocId).set(
                user.listeningHistory?.find {
                    it.idref == idref
                }.let {
                    if (alreadyListen != null) {
                        null
                    } else {
                        mapOf(
                            "creationDate" to it?.creationDate,
                            "version" to it?.version,
                            "createdFrom" to it?.createdFrom,
                            "lastPlayed" to it?.lastPlayed,
                            "fullPlayed" to it?.fullPlayed,
                            "timePlayed" to it?.timePlayed,
                            "idCrossPodcast" to it?.idCrossPodcast,
                            "idref" to it?.idref,
                            "m2account" to it?.m2account,
                        )
                    }
                },
            ).await()
            true
        }
    } catch (e: Exception) {
        false
    }
}
