// Stand-in for the Amazon APS ads SDK's persistent store (not served): values kept in the
// SharedPreferences file "aps_store" of the registered context, or in memory before there is one.
package app.adinfo

import android.content.Context
import android.content.SharedPreferences

class PersistentStore {
    companion object {
        @JvmField
        var instance: PersistentStore? = null

        private val memory = HashMap<String, Any?>()

        private fun preferences(): SharedPreferences? =
            AppContext.context?.getSharedPreferences("aps_store", Context.MODE_PRIVATE)

        @JvmStatic
        fun getInstance(): PersistentStore? = instance

        @JvmStatic
        fun read(type: Class<*>, key: String): Any? {
            val preferences = preferences() ?: return memory[key]
            if (!preferences.contains(key)) return null
            return when (type) {
                String::class.java -> preferences.getString(key, null)
                java.lang.Boolean::class.java -> preferences.getBoolean(key, false)
                java.lang.Integer::class.java -> preferences.getInt(key, 0)
                java.lang.Long::class.java -> preferences.getLong(key, 0L)
                else -> preferences.all[key]
            }
        }

        @JvmStatic
        fun write(value: Any?, key: String) {
            val preferences = preferences()
            if (preferences == null) {
                memory[key] = value
                return
            }
            val editor = preferences.edit()
            when (value) {
                null -> editor.remove(key)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                else -> editor.putString(key, value.toString())
            }
            editor.apply()
        }

        @JvmStatic
        fun storedAppKey(): String? = read(String::class.java, "amzn-dtb-app-key") as String?
    }
}
