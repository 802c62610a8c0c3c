package app.analytics

import android.content.SharedPreferences
import app.radiostation.DEFAULT_RADIO_STATION
import com.google.gson.Gson
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/**
 * Keeps the chosen radio station on the device: UpdateCurrentRadioStation writes it as JSON under
 * "favoriteStation" through editor, and getRadioStation reads it back.
 */
class AnalyticsManager(val preferences: SharedPreferences) {

    /** A fresh editor on every read; the caller applies its changes. */
    val editor: SharedPreferences.Editor
        get() = preferences.edit()

    /**
     * The stored station, or DEFAULT_RADIO_STATION while none has been stored.
     */
    fun getRadioStation(): RadioStationEntity {
        val json = preferences.getString("favoriteStation", null) ?: return DEFAULT_RADIO_STATION
        return Gson().fromJson(json, RadioStationEntity::class.java)
    }
}
