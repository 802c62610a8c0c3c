// Stand-in for the Marfeel Compass SDK (not served): the playback events of a tracked media item.
package com.marfeel.compass.core.model.multimedia

enum class Event {
    PLAY,
    PAUSE,
    END,
    UPDATE_CURRENT_TIME
}
