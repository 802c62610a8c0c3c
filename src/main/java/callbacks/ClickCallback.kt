package callbacks

import com.nordetor.serdata.entities.live.LiveDataEntity

/**
 * Receives the play button's clicks: play the entry within its list, or pause it.
 */
interface ClickCallback {
    fun onPlay(item: LiveDataEntity, items: List<LiveDataEntity>)
    fun onPause(item: LiveDataEntity)
}
