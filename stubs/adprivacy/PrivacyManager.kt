// Stand-in for the Amazon APS ads SDK's privacy manager (not served): holds the IAB TCF consent
// string and gdprApplies flag read from the shared preferences, kept current by the listener.
package adprivacy

import android.content.SharedPreferences

class PrivacyManager private constructor() {

    class Values {
        var tcString: String? = null
            private set
        var gdprApplies: Boolean? = null

        fun setTcString(value: String?) {
            tcString = value
        }
    }

    @Volatile
    var started = false
    val values = Values()

    /** What the ads requests would carry: the consent string only where GDPR applies. */
    @Volatile
    var consentForRequests: String? = null
        private set

    fun update() {
        consentForRequests = if (values.gdprApplies == true) values.tcString else null
    }

    val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
        when (key) {
            "IABTCF_TCString" -> values.setTcString(preferences.getString(key, null))
            "IABTCF_gdprApplies" ->
                values.gdprApplies = if (preferences.contains(key)) preferences.getInt(key, 0) == 1 else null
            else -> return@OnSharedPreferenceChangeListener
        }
        update()
    }

    companion object {
        @JvmStatic
        val shared = PrivacyManager()
    }
}
