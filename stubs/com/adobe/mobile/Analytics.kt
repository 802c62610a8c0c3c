// Stand-in for the Adobe Mobile analytics SDK (com.adobe.mobile, not served): tracked states and
// actions are kept in memory (the last 500) and logged; nothing is sent anywhere.
package com.adobe.mobile

import android.util.Log

object Analytics {
    class Hit(val kind: String, val name: String, val data: Map<String, Any?>)

    private val hits = ArrayDeque<Hit>()

    /** A copy of the hits tracked so far, oldest first. */
    @JvmStatic
    fun hits(): List<Hit> = synchronized(hits) { hits.toList() }

    @JvmStatic
    fun trackState(state: String, data: Map<String, Any?>?) = record(Hit("state", state, data.orEmpty()))

    @JvmStatic
    fun trackAction(action: String, data: Map<String, Any?>?) = record(Hit("action", action, data.orEmpty()))

    private fun record(hit: Hit) {
        synchronized(hits) {
            if (hits.size == 500) hits.removeFirst()
            hits.addLast(HashMap(hit.data).let { Hit(hit.kind, hit.name, it) })
        }
        Log.d("AdobeAnalytics", "${hit.kind} ${hit.name}")
    }
}
