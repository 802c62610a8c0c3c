/*
 * Binds player rows. Each bind fills in the title and duration, re-attaches the row's status and
 * download observers to the shared LiveData, and installs click listeners built from the current
 * playerViewModel.
 */
package app.player.list

import app.time.DurationFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlayerItemBinding
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.presentation.entities.player.PlayerItemEntity
import com.nordetor.ser.presentation.screens.player.PlayerFragment

class PlayerItemsAdapter(
    private val playerStatusLD: LiveData<Any>,
    private val downloadProgressLD: LiveData<Map<String, DownloadProgressEntity.DownloadStatus>>
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Assigning a new list triggers no notify call here.
     */
    var items: List<PlayerItemEntity> = emptyList()
    /**
     * Read at bind time, so rows bound while it is null get listeners that ignore clicks.
     */
    var playerViewModel: PlayerFragment? = null

    override fun getItemCount(): Int = this.items.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val vh = holder as PlayerItemViewHolder
        val item = this.items[position]
        val playerViewModel = this.playerViewModel
        vh.item = item
        vh.apply {
            binding.text.text = item.title
            binding.text.isSelected = false

            binding.programDuration.text = runCatching {
                DurationFormat.format(item.duration.toLong()).let {
                    when {
                        // A formatted string longer than five characters gets an h suffix and a
                        // shorter one gets min, and any exception leaves the label empty.
                        it.length > 5 -> "$it h"
                        else -> "$it min"
                    }
                }
            }.getOrDefault("")

            // Removing before observing keeps a recycled holder from registering its observer
            // twice, and the row's context must be a LifecycleOwner or the cast throws.
            vh.playerStatusLD.removeObserver(vh.playerStatusObserver)
            vh.playerStatusLD.observe(vh.itemView.context as LifecycleOwner, vh.playerStatusObserver)

            vh.downloadProgressLD.removeObserver(vh.downloadStatusObserver)
            vh.downloadProgressLD.observe(vh.itemView.context as LifecycleOwner, vh.downloadStatusObserver)

            binding.button.setOnClickListener(PlayerItemClickListener(playerViewModel, item, position))
            // Both buttons use action code 0: play for the large button, and the options callback
            // for the tools button.
            binding.largeButton.setOnClickListener(PlayerControlClickListener(playerViewModel, 0))
            binding.toolsButton.setOnClickListener(PlayerOptionsClickListener(playerViewModel, 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.player_item,
            parent,
            false
        )
        val binding = PlayerItemBinding.bind(view)
        return PlayerItemViewHolder(binding, playerStatusLD, downloadProgressLD)
    }
}
