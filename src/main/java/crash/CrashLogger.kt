package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The crash reporter as the player sees it: log lines, keys and non-fatal exceptions go to
 * Crashlytics.
 */
class CrashLogger private constructor() {

    fun log(message: String) = FirebaseCrashlytics.getInstance().log(message)

    fun setKey(key: String, value: String) = FirebaseCrashlytics.getInstance().setCustomKey(key, value)

    fun recordException(exception: Throwable) = FirebaseCrashlytics.getInstance().recordException(exception)

    companion object {
        private val instance = CrashLogger()

        @JvmStatic
        fun getInstance(): CrashLogger = instance
    }
}
