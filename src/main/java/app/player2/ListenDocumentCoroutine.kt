/*
 * Records that one user listened to one podcast. It builds a ListenDocument with a single entry,
 * the current time as listenedDate, the factory's device name and device type 1. It then saves the
 * document through the user preferences manager under the podcast's id and m2account.
 */
package app.player2

import com.google.firebase.Timestamp
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import firestore.ListenDocument
import java.util.Date
import listens.ListenDocumentFactory

class ListenDocumentCoroutine(
    val userId: String,
    val podcast: DorraVoItemEntity.Podcast
) {
    suspend operator fun invoke() {
        val manager = PlayerProvider._userPreferencesManager
        val idCrossPodcast = podcast.idCrossPodcast
        val id = podcast.id
        val m2account = podcast.m2account
        val factory = manager.listenDocumentFactory
        // The list holds one entry built from the podcast's cross id, id and m2account; each
        // deviceName cast needs a non-null String or it throws.
        val list = arrayListOf(
            ListenDocumentFactory.createEntry(
                null,
                factory.deviceName as String,
                false,
                null,
                idCrossPodcast,
                id,
                m2account
            )
        )
        val listen = ListenDocument(
            userUid = userId,
            list = list,
            listenedDate = Timestamp(Date()),
            deviceName = factory.deviceName as String,
            deviceType = 1
        )
        podcast.idCrossPodcast
        manager.saveListenDocument(listen, podcast.id, podcast.m2account)
    }
}
