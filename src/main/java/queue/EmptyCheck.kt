package queue

import com.nordetor.dorravo.entities.item.DorraVoItemEntity

/**
 * The player manager's view of the play queue (PlayerQueue) and of the ad state: whether an audio
 * ad is playing (stop and play requests wait for it) and whether the next stop may clear that flag.
 */
object EmptyCheck {
    @Volatile
    var isAdPlaying = false

    @Volatile
    var resetPending = false

    val items: List<DorraVoItemEntity>
        get() = PlayerQueue.items

    val currentIndex: Int
        get() = PlayerQueue.currentIndex
}
