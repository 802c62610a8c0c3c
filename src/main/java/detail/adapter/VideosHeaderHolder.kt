package detail.adapter

import adapters.ContentTabListener
import android.view.View
import app.podcast.list.ViewClickListener
import app.ui.listeners2.ClickDispatcher
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerListBinding
import base.BaseViewHolder
import com.nordetor.ser.domain.entities.DetailDomainEntity

/**
 * The tabs row of a section's detail list: the audios or the videos of the section (whichever
 * tab is selected) in a nested DetailAdapter. contentTabListener is the list adapter that owns
 * the row (its fragment is the screen); listener and tabListener receive the tab taps (the videos
 * tab's ClickDispatcher, the audios tab's ViewClickListener kind 18).
 */
class VideosHeaderHolder(
    val binding: RecyclerListBinding,
    val adapter: DetailAdapter
) : BaseViewHolder(binding.root) {

    var contentTabListener: ContentTabListener? = null
    var listener: ContentTabListener? = null
    var tabListener: ContentTabListener? = null

    init {
        adapter.host = this
        binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        binding.recyclerView.adapter = adapter
        itemView.findViewById<View>(com.nordetor.ser.R.id.tabAudios)!!.setOnClickListener(ViewClickListener(this, 18))
        itemView.findViewById<View>(com.nordetor.ser.R.id.tabVideos)!!.setOnClickListener(ClickDispatcher(this, 16))
    }

    fun bind(tabs: DetailDomainEntity.TabsDomainEntity, selectedTab: String) {
        val items: List<DetailDomainEntity> = if (selectedTab == "videos") tabs.listVideos else tabs.listAudios
        adapter.submitList(items)
    }
}
