package queue

import com.nordetor.dorravo.entities.item.DorraVoItemEntity

/**
 * The play queue of the process, shared by the screens that start playback and the player that
 * plays it: the items and the index of the one playing.
 */
object PlayerQueue {
    @Volatile
    var items: List<DorraVoItemEntity> = emptyList()

    @Volatile
    var currentIndex: Int = 0
}
