// Stand-in for the Marfeel Compass SDK (not served): media playback tracking. It keeps the items
// and the last event of each in memory and logs them; nothing is sent anywhere.
package com.marfeel.compass.tracker.multimedia

import android.util.Log
import com.marfeel.compass.core.model.multimedia.Event
import com.marfeel.compass.core.model.multimedia.MultimediaMetadata
import com.marfeel.compass.core.model.multimedia.Type

object MultimediaTracking {
    private val items = HashMap<String, MultimediaMetadata>()
    private val lastEvents = HashMap<String, Pair<Event, Int>>()

    fun initializeItem(
        id: String,
        provider: String,
        providerId: String,
        type: Type,
        metadata: MultimediaMetadata
    ) {
        synchronized(this) { items[id] = metadata }
        Log.d("MultimediaTracking", "item $id ($type, $provider, $providerId)")
    }

    fun registerEvent(id: String, event: Event, eventTime: Int) {
        synchronized(this) {
            if (id in items) lastEvents[id] = event to eventTime
        }
    }
}
