package app.player

import app.base.ScopedViewModel
import app.player2.CacheStore

class PlayerSeekHandler(private val player: CacheStore): ScopedViewModel() {
    /**
     * Seeks the engine first, then replays any current podcast from that position.
     */
    fun seekTo(position: Long) { player.engine.seek(position); player.currentPodcast?.let { player.playPodcast(it, position.toInt()) } }

    /** The seek bars' thumb position (milliseconds), as the players hand it on. */
    fun seekTo(position: Int) = seekTo(position.toLong())
}
