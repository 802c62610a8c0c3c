package storage

import android.content.SharedPreferences

/**
 * Gives access to the app's shared preferences (for example the stored cookies).
 */
class PreferencesDataSource(val preferences: SharedPreferences)
