package callbacks

import com.nordetor.serdata.entities.live.LiveDataEntity

/**
 * Told when the play button switches to another entry of its list.
 */
interface ItemCallback {
    fun onItemSelected(item: LiveDataEntity)
}
