/*
 * Wraps a SharedPreferences instance in a BaseStore built with 0.
 */
package app.prefs2

import android.content.SharedPreferences

class PreferencesStore(
    private val preferences: SharedPreferences,
) : BaseStore(0)
