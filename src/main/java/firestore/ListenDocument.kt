package firestore

import app.records.ListeningHistoryItems
import app.records.UserDocument
import com.google.firebase.Timestamp

/**
 * A listening document as the listen writers (app.player2.ListenDocumentCoroutine) name its fields:
 * the user's document holding the history entries, stamped with the device that wrote it.
 */
fun ListenDocument(userUid: String, list: List<ListeningHistoryItems>, listenedDate: Timestamp, deviceName: String, deviceType: Int) =
    UserDocument(uid = userUid, listeningHistory = list, lastUpdate = listenedDate, createdFrom = deviceName, version = deviceType)
