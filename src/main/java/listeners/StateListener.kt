package listeners

import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity

/**
 * Told each time the player's state (or position) changes, with the playing item and the whole
 * queue.
 */
interface StateListener {
    fun onStateChanged(state: DorraVoStateEntity, item: DorraVoItemEntity, items: List<DorraVoItemEntity>)
}
