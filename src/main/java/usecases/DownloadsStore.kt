package usecases

import android.content.SharedPreferences

/**
 * The user's download settings, kept in the app's preferences: download only on Wi-Fi, ask before
 * each download, and the most storage downloads may take (bytes; -1 when none was chosen).
 */
class DownloadsStore(val preferences: SharedPreferences) {

    fun isOnlyWifi(): Boolean = preferences.getBoolean(KEY_ONLY_WIFI, false)

    fun setOnlyWifi(onlyWifi: Boolean) {
        preferences.edit().putBoolean(KEY_ONLY_WIFI, onlyWifi).apply()
    }

    fun isConfirmDownload(): Boolean = preferences.getBoolean(KEY_CONFIRM_DOWNLOAD, false)

    fun setConfirmDownload(confirm: Boolean) {
        preferences.edit().putBoolean(KEY_CONFIRM_DOWNLOAD, confirm).apply()
    }

    /** setConfirmDownload under the name the settings' confirm switch uses. */
    fun setConfirmBeforeDownload(confirm: Boolean) = setConfirmDownload(confirm)

    fun getMaxSize(): Long = preferences.getLong(KEY_MAX_SIZE, -1L)

    fun setMaxSize(bytes: Long) {
        preferences.edit().putLong(KEY_MAX_SIZE, bytes).apply()
    }

    companion object {
        const val KEY_ONLY_WIFI = "downloadOnlyWifi"
        const val KEY_CONFIRM_DOWNLOAD = "confirmBeforeDownload"
        const val KEY_MAX_SIZE = "downloadMaxSize"
    }
}
