package podcast.detail

import androidx.lifecycle.LiveData
import app.binding.ThreeViewBinding
import detail.adapter.DetailAdapter
import app.player.PlaybackPauser.Companion.pausePlayback
import base.BaseViewHolder
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity

/**
 * ads is only a constructor parameter and is never stored.
 */
class TabsViewHolder(
    val binding: ThreeViewBinding,
    ads: LinkedHashMap<Any, Any>,
    val playerStateLD: LiveData<SERStateEntity>,
    val startAudioDownload: (DetailDomainEntity) -> Unit,
    val cancelAudioDownload: (DetailDomainEntity) -> Unit,
) : BaseViewHolder(binding.root), DetailAdapter.DetailListener {

    /**
     * PodcastDetailAdapter sets this right after construction. While it is null, every callback
     * does nothing.
     */
    var parentAdapter: PodcastDetailAdapter? = null

    override fun onPodcastSelected(item: DetailDomainEntity.PodcastDomainEntity) {
    }

    override fun onItemTypeChanged(item: DetailDomainEntity, position: Int, type: String) {
        // The cast throws ClassCastException if the item is not an AudioDomainEntity.
        parentAdapter?.let { holder ->
            val audio = item as DetailDomainEntity.AudioDomainEntity
            with(holder.fragment) {
                binding?.recyclerView?.adapter?.notifyDataSetChanged()
                listener?.let { it.onDetailAttached(fragment = this) }
                with(viewModel) {
                    analyticsManager.trackButtonClick("Play programa", audio.audioName, true, "")
                    // programId is overwritten with the podcast's id before playback; the view
                    // model queues the podcast's audios from the tapped one.
                    audio.programId = podcastId
                    onItemClick(audio, false, type, podcastId)
                }
            }
        }
    }

    override fun onItemDetails(item: DetailDomainEntity) {
        parentAdapter?.let { it.fragment.showItemMenu(item) }
    }

    /**
     * The cast throws for non-audio items before the pause runs.
     */
    override fun onItemSelected(item: DetailDomainEntity, position: Int) {
        parentAdapter?.let { holder ->
            val selectedItem = item as DetailDomainEntity.AudioDomainEntity
            holder.fragment.viewModel.pausePlayer.pausePlayback()
        }
    }
}
