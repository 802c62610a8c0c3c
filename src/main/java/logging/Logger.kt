package logging

import android.util.Log

/**
 * The app's log helper: writes messages to android.util.Log, under the tag "SER" or under the tag
 * given to [tag].
 */
class Logger private constructor(private val tagName: String) {

    fun log(message: String) {
        Log.d(tagName, message)
    }

    fun debug(message: String) {
        Log.d(tagName, message)
    }

    fun error(message: String) {
        Log.e(tagName, message)
    }

    companion object {
        private val default = Logger("SER")

        @JvmStatic
        fun getInstance(): Logger = default

        @JvmStatic
        fun tag(tag: String): Logger = Logger(tag)

        fun log(message: String) = default.log(message)

        fun debug(message: String) = default.debug(message)

        fun error(message: String) = default.error(message)

        /** A debug trace line (an empty message when none is given). */
        fun d(message: String = "") = default.debug(message)
    }
}
