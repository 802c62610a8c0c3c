package com.nordetor.ser.presentation.screens.focusViewsIndicators

import android.content.Context
import android.content.SharedPreferences

/**
 * The showcase tour's stored state: [sharedPreferences] holds the flags (tour on screen, showcase
 * seen), and the position reached in each tour is kept apart, under the tour's key.
 */
class FocusIndicatorsPreferencesImpl(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("focus_indicators", Context.MODE_PRIVATE)

    private val indexes: SharedPreferences =
        context.getSharedPreferences("focus_indicators_indexes", Context.MODE_PRIVATE)

    fun getSavedIndexes(): Map<String, Any?> = indexes.all

    fun saveIndex(index: Int, key: String) {
        indexes.edit().putInt(key, index).apply()
    }
}
