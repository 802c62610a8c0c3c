// Stand-in for the Amazon APS ads SDK's remote configuration (not served): no remote values are
// ever fetched, so every read gives the caller's default unless a value was set here.
package adsdk

class RemoteConfig private constructor() {
    private val values = HashMap<String, Any>()

    fun set(key: String, value: Any) {
        values[key] = value
    }

    fun getBoolean(key: String, default: Boolean): Boolean = values[key] as? Boolean ?: default

    companion object {
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
