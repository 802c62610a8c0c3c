// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not served here.
// Values live in memory: nothing is fetched, a read gives what was set as a default, else the
// library's own empty value.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val values = HashMap<String, Any?>()

    fun setDefaultsAsync(defaults: Map<String, Any?>): Task<Void?> {
        values.putAll(defaults)
        return Tasks.forResult(null)
    }

    /** Nothing is fetched: the task answers false, no fetched values were activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = values[key]?.toString() ?: ""

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
