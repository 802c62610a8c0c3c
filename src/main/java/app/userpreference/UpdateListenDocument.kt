/*
 * Performs two sequential updates: first the parent document's four top-level fields, then one
 * sub-document whose id is buildKey(keyPrefix, keySuffix). The sub-document is filled from the
 * listeningHistory item whose idref equals keyPrefix. The two writes are separate awaited calls,
 * so if the second fails after the first succeeded, the parent change remains and the method
 * returns false.
 */
package app.userpreference

import app.records.UserDocument
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

/**
 * Updates both the main user document and a specific listening history sub-document.
 * The keyPrefix and keySuffix are combined via buildKey() to create the listening
 * history document key; the written item is the one whose idref equals keyPrefix.
 */
internal class UpdateListenDocument(
    private val keys: UserPreferenceKeys,
    private val userDocument: UserDocument,
    private val keyPrefix: String,
    private val keySuffix: String,
) {

    suspend operator fun invoke(): Boolean {
        try {
            val userDocPath = UserPreferenceKeys.buildPath(userDocument.uid.toString())
            val listeningHistoryKey = UserPreferenceKeys.buildKey(keyPrefix, keySuffix)

            val mainDocData: Map<String, Any?> = mapOf(
                "lastUpdate" to userDocument.lastUpdate,
                "createdFrom" to userDocument.createdFrom,
                "version" to userDocument.version,
                "currentRadioStation" to userDocument.currentRadioStation
            )
            // The parent is written first; a failure here skips the sub-document write.
            keys.firestore.a()
                .document(userDocPath)
                .update(mainDocData)
                .await()

            val listeningHistoryValue = userDocument.listeningHistory
            // find returns the first item whose idref matches; with no match or a null list,
            // matchingItem is null and every value in subDocData becomes null.
            val matchingItem = listeningHistoryValue?.find { it.idref == keyPrefix }

            val subDocData: Map<String, Any?> = mapOf(
                "creationDate" to matchingItem?.creationDate,
                "version" to matchingItem?.version,
                "createdFrom" to matchingItem?.createdFrom,
                "lastPlayed" to matchingItem?.lastPlayed,
                "fullPlayed" to matchingItem?.fullPlayed,
                "timePlayed" to matchingItem?.timePlayed,
                "idCrossPodcast" to matchingItem?.idCrossPodcast,
                "idref" to matchingItem?.idref,
                "m2account" to matchingItem?.m2account
            )
            // The sub-document is updated under the same parent path, with the key built from both
            // keyPrefix and keySuffix.
            keys.firestore.a()
                .document(userDocPath)
                .a()
                .document(listeningHistoryKey)
                .update(subDocData)
                .await()
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine sees it, instead of it being
            // reported as false.
            throw exception
        } catch (exception: java.lang.Exception) {
            // Any other Exception from either write, or from building the key, becomes false.
            return false
        }
        return true
    }
}
