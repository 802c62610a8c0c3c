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

    /** The account's stored profile data (e-mail, birthday), under the profile screens' names. */
    val accountStore: Session
        get() = session
    val profile: Session
        get() = session

    /** The user's nickname, empty when none is stored. */
    val nickname: String
        get() = session.preferences.getString("nickname", "") ?: ""

    /** The account's e-mail, under the name the account deletion reads it by. */
    val userEmail: String
        get() = session.email

    /** The personal zone's names for the nickname and the account (the stored session). */
    fun nickName() = nickname
    val account: Session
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

        /** The account's e-mail, empty when nobody is signed in. */
        @get:JvmName("storedEmail")
        val email: String
            get() = preferences.getString("email", "") ?: ""

        fun getEmail(): String = email

        fun email(): String = email

        /** The user's id in the app's account service. */
        fun currentUserId(): String = preferences.getString("userid", "") ?: ""

        /** The user's id in the group's identity service, stored apart from the account id. */
        fun nordetorUserId(): String = preferences.getString("useridnordetor", "") ?: ""
    }
}

/** The nickname, as the profile screen reads it. */
fun ImageLoader.getNickname(): String = nickname
