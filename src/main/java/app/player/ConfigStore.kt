package app.player

import com.nordetor.serdata.entities.live.LiveDataEntity

/**
 * Keeps the lives (the live schedule entries) last loaded for a station, with the station's name,
 * for the streaming player to start from.
 */
class ConfigStore {

    /** The lives of [stationName], in the order loaded; empty until the first update. */
    var lives: List<LiveDataEntity> = emptyList()
        private set

    /** The station the lives belong to. */
    var stationName: String = ""
        private set

    companion object {
        /** Replaces the stored lives of [store] with [lives] of the station named [stationName]. */
        fun updateLives(store: ConfigStore, lives: List<LiveDataEntity>, stationName: String) {
            store.lives = lives
            store.stationName = stationName
        }
    }
}
