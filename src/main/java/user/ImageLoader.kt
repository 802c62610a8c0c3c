package user

import android.content.SharedPreferences

/**
 * Holds the signed-in user's stored session, read from the app's "preferences" file.
 */
class ImageLoader(preferences: SharedPreferences) {

    val session = Session(preferences)

    /** The signed-in user: the same stored session. */
    val user: Session
        get() = session

    /**
     * The stored identity of the signed-in user; an empty id when nobody is signed in.
     */
    class Session(val preferences: SharedPreferences) {
        /** The stored user id, empty when nobody is signed in. */
        val userid: String
            get() = currentUserId()

        /** A fresh editor of the stored session. */
        val editor: SharedPreferences.Editor
            get() = preferences.edit()

        /** The user's id in the app's account service. */
        fun currentUserId(): String = preferences.getString("userid", "") ?: ""

        /** The user's id in the group's identity service, stored apart from the account id. */
        fun nordetorUserId(): String = preferences.getString("useridnordetor", "") ?: ""
    }
}
