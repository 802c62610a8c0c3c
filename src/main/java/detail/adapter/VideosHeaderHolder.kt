package detail.adapter

import adapters.ContentTabListener
import android.view.View
import app.podcast.list.ViewClickListener
import app.ui.listeners2.ClickDispatcher
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerListBinding
import base.BaseViewHolder
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailState2
import player.video.VideoPlayerViewEntry

/**
 * The tabs row of a section's detail list: the audios or the videos of the section (whichever
 * tab is selected) in a nested DetailAdapter. contentTabListener is the list adapter that owns
 * the row (its fragment is the screen); listener and tabListener receive the tab taps (the videos
 * tab's ClickDispatcher, the audios tab's ViewClickListener kind 18). It hears the nested list's
 * rows (DetailAdapter.DetailListener): a video's tap opens the section's videos in the player.
 */
class VideosHeaderHolder(
    val binding: RecyclerListBinding,
    val adapter: DetailAdapter
) : BaseViewHolder(binding.root), DetailAdapter.DetailListener {

    var contentTabListener: ContentTabListener? = null
    var listener: ContentTabListener? = null
    var tabListener: ContentTabListener? = null

    init {
        adapter.host = this
        adapter.listener = this
        binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        binding.recyclerView.adapter = adapter
        itemView.findViewById<View>(com.nordetor.ser.R.id.tabAudios)!!.setOnClickListener(ViewClickListener(this, 18))
        itemView.findViewById<View>(com.nordetor.ser.R.id.tabVideos)!!.setOnClickListener(ClickDispatcher(this, 16))
    }

    fun bind(tabs: DetailDomainEntity.TabsDomainEntity, selectedTab: String) {
        val items: List<DetailDomainEntity> = if (selectedTab == "videos") tabs.listVideos else tabs.listAudios
        adapter.submitList(items)
    }

    /** A video row's tap (ProgramClickListener kind 9): the screen plays the tab's videos from it. */
    override fun onItemTypeChanged(item: DetailDomainEntity, position: Int, type: String) {
        val fragment = contentTabListener?.fragment ?: return
        if (item !is DetailDomainEntity.VideoDomainEntity) return
        val videos = adapter.currentList.filterIsInstance<DetailDomainEntity.VideoDomainEntity>().filter { it.typeAudio != "advertisement" }
        val pbskey = fragment.viewModel.getProgramDetail().pbskey
        fragment.viewModel.events.value = SectionDetailState2.OpenVideo(VideoPlayerViewEntry(videos, videos.indexOf(item).coerceAtLeast(0), pbskey))
    }

    override fun onPodcastSelected(item: DetailDomainEntity.PodcastDomainEntity) = Unit
    override fun onItemDetails(item: DetailDomainEntity) = Unit
    override fun onItemSelected(item: DetailDomainEntity, position: Int) = Unit
}
