package livelist

import com.nordetor.serdata.entities.live.LiveDataEntity

/** Clicks on the live rows of the home cover. */
interface ClickListener {
    fun onMoreClick() {}
    fun onItemClick(item: LiveDataEntity) {}
    fun onLiveClick(item: LiveDataEntity, items: List<LiveDataEntity>)
}
