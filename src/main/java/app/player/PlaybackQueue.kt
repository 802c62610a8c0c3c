package app.player

import app.player2.CacheStore
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import queue.PlayerQueue

/**
 * Plays a list of items: it becomes the play queue, and the item at index starts from the
 * beginning.
 */
class PlaybackQueue(val player: CacheStore) {

    /**
     * An index outside the list starts the first item; an empty list plays nothing.
     */
    fun play(items: List<DorraVoItemEntity>, index: Int = 0) {
        if (items.isEmpty()) return
        val start = if (index in items.indices) index else 0
        PlayerQueue.items = items
        PlayerQueue.currentIndex = start
        val item = items[start]
        if (item is DorraVoItemEntity.Podcast) {
            player.playPodcast(item, 0)
        } else {
            player.controller.play(item, 0)
        }
    }

    /** The home cover's names for this queue and for [play]. */
    val playerManager get() = this
    fun playList(items: List<DorraVoItemEntity>, index: Int) = play(items, index)

    companion object {
        /** Plays [items] through [queue], as its play does. */
        fun enqueue(queue: PlaybackQueue, items: List<DorraVoItemEntity>) = queue.play(items)

        /** Plays [items] from [index] through [player]; the dispatchers' form (the last argument is unused). */
        fun play(player: CacheStore, items: List<DorraVoItemEntity>, index: Int, @Suppress("UNUSED_PARAMETER") limit: Int) =
            PlaybackQueue(player).play(items, index)
    }
}
