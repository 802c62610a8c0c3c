package app.geo

import android.content.Context
import com.nordetor.ser.R

/**
 * Source of the text shown to a listener whose audio is geo-blocked (player error 213).
 */
class GeoMessageRepository(private val context: Context) {
    fun geoMessage(): String = context.getString(R.string.geo_blocked_message)
}
