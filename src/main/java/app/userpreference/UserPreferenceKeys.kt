package app.userpreference

import android.content.Context
import android.util.Base64
import com.google.firebase.firestore.FirebaseFirestore

/**
 * The Firestore client of the user preferences, with the user agent written into the documents,
 * and the keys that address a user's document and its listening-history entries.
 */
class UserPreferenceKeys(
    val context: Context,
    val firestore: FirebaseFirestore,
    val userAgent: String
) {
    /** The listen writers' name for [userAgent]: the device that writes the document. */
    val deviceName: String get() = userAgent

    companion object {
        /** The user's document key: the user id in Base64 (flag 0, Base64.DEFAULT). */
        @JvmStatic
        fun buildPath(userId: String): String =
            Base64.encodeToString(userId.toByteArray(Charsets.UTF_8), 0)

        @JvmStatic
        fun userDocumentId(uid: String): String = buildPath(uid)

        /** A listening-history entry key: the account string first, "acc|7" for idref "7". */
        @JvmStatic
        fun buildKey(idref: String, m2account: String): String = "$m2account|$idref"

        @JvmStatic
        fun listenDocumentId(idref: String, m2account: String): String = buildKey(idref, m2account)
    }
}
