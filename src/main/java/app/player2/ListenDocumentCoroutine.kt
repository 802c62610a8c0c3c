package app.player2

import app.records.ListeningHistoryItems
import app.records.UserDocument
import app.userpreferences.UserPreferencesManager
import com.google.firebase.Timestamp
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import java.util.Date
import org.koin.core.context.GlobalContext

class ListenDocumentCoroutine(
    val userId: String,
    val podcast: DorraVoItemEntity.Podcast
) {
    suspend operator fun invoke() {
        val manager = GlobalContext.get().get<UserPreferencesManager>()
        val idCrossPodcast = podcast.idCrossPodcast
        val id = podcast.itemId
        val m2account = podcast.m2account
        val factory = manager.firestoreClient
        // The list always holds exactly one entry, made by the device's user agent.
        val list = arrayListOf(
            ListeningHistoryItems(
                creationDate = null,
                createdFrom = factory.userAgent,
                fullPlayed = false,
                timePlayed = null,
                idCrossPodcast = idCrossPodcast,
                idref = id,
                m2account = m2account
            )
        )
        val listen = UserDocument(
            uid = userId,
            listeningHistory = list,
            lastUpdate = Timestamp(Date()),
            createdFrom = factory.userAgent,
            version = 1
        )
        podcast.idCrossPodcast
        manager.saveRadioStationPreference(listen, podcast.itemId, podcast.m2account)
    }
}
