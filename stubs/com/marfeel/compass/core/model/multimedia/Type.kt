// Stand-in for the Marfeel Compass SDK (not served): the kind of a tracked media item.
package com.marfeel.compass.core.model.multimedia

enum class Type {
    AUDIO,
    VIDEO
}
