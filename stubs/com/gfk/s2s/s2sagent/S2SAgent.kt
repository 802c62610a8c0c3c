// Stand-in for the GfK S2S audience-measurement SDK (not served): impressions are recorded in
// memory (the last 500) and logged; nothing is sent anywhere.
package com.gfk.s2s.s2sagent

import android.content.Context
import android.util.Log

class S2SAgent(
    val configUrl: String,
    val mediaId: String,
    val optIn: Boolean,
    context: Context,
) {
    class Impression(val mediaId: String, val contentId: String, val customParams: Map<String, String>, val optIn: Boolean)

    fun impression(contentId: String, customParams: HashMap<String, String>) {
        synchronized(impressions) {
            if (impressions.size == 500) impressions.removeFirst()
            impressions.addLast(Impression(mediaId, contentId, HashMap(customParams), optIn))
        }
        Log.d("S2SAgent", "impression $contentId $customParams")
    }

    companion object {
        private val impressions = ArrayDeque<Impression>()

        /** A copy of the impressions recorded so far, oldest first. */
        @JvmStatic
        fun impressions(): List<Impression> = synchronized(impressions) { impressions.toList() }
    }
}
