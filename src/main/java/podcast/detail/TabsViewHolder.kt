/*
 * Acts as the listener for the nested DetailAdapter in the tab row. It turns nested taps into
 * fragment actions: it starts playback of the program's audio list at the tapped entry, opens the
 * item menu, or pauses the player. Each callback works only after PodcastDetailAdapter has set
 * parentAdapter.
 */
package podcast.detail

import androidx.lifecycle.LiveData
import app.binding.ThreeViewBinding
import detail.adapter.DetailAdapter
import app.player.paused
import base.BaseViewHolder
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.mivira.podcast.audios
import com.nordetor.ser.presentation.screens.home.mivira.podcast.programId

class TabsViewHolder(
    val binding: ThreeViewBinding,
    ads: LinkedHashMap<Any, Any>,
    val playerStateLD: LiveData<SERStateEntity>,
    val startAudioDownload: (DetailDomainEntity) -> Unit,
    val cancelAudioDownload: (DetailDomainEntity) -> Unit,
) : BaseViewHolder(binding.root), DetailAdapter.DetailListener {

    /**
     * This is set by PodcastDetailAdapter right after the holder is created. While it is null,
     * every callback does nothing.
     */
    var parentAdapter: PodcastDetailAdapter? = null

    override fun onPodcastSelected(item: DetailDomainEntity.PodcastDomainEntity) {
    }

    override fun onItemTypeChanged(item: DetailDomainEntity, position: Int, type: String) {
        parentAdapter?.let { holder ->
            val audio = item as DetailDomainEntity.AudioDomainEntity
            with(holder.fragment) {
                binding?.recyclerView?.adapter?.notifyDataSetChanged()
                listener?.let { it.onDetailAttached(fragment = this) }
                with(viewModel) {
                    trackButtonClick(
                        "Play programa",
                        audio.audioName,
                        "",
                        true
                    )
                    // The audio is stamped with the current program id before the list is
                    // searched.
                    audio.programId = uiState.programId
                    // Last audio with a matching id, 0 when none matches
                    var selectedIndex = 0
                    var index = 0
                    // Every entry is checked, so the last match wins. With audio ids [a, b, a] and
                    // a tapped audio id of a, selectedIndex ends at 2. With no match it stays 0
                    // and playback starts at the first entry.
                    for (entry in uiState.audios) {
                        if (audio.audioId == entry.audioId) {
                            selectedIndex = index
                        }
                        index++
                    }
                    val audios = uiState.audios
                    // The whole program list is played, starting from the tapped entry, rather
                    // than only the tapped audio.
                    playPlayer.play(
                        audioListMapper.toList(
                            pbsKey,
                            pendingTitle,
                            audios
                        ),
                        selectedIndex
                    )
                }
            }
        }
    }

    override fun onItemDetails(item: DetailDomainEntity) {
        // Opens the fragment's item menu for the nested item.
        parentAdapter?.let { it.fragment.showItemMenu(item) }
    }

    override fun onItemSelected(item: DetailDomainEntity, position: Int) {
        parentAdapter?.let { holder ->
            val selectedItem = item as DetailDomainEntity.AudioDomainEntity
            // The cast above throws for items that are not audio before the player is paused.
            holder.fragment.viewModel.pausePlayer.paused()
        }
    }
}
