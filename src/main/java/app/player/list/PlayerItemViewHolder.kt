/*
 * Holds one player row's binding and the two shared LiveData streams that the adapter attaches
 * this row's observers to.
 */
package app.player.list

import android.graphics.Color
import android.view.View
import androidx.lifecycle.LiveData
import app.alerts.AlertObserver
import app.binding.PlayerItemBinding
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.presentation.entities.player.PlayerItemEntity

class PlayerItemViewHolder(
    internal val binding: PlayerItemBinding,
    internal val playerStatusLD: LiveData<Any>,
    internal val downloadProgressLD: LiveData<Map<String, DownloadProgressEntity.DownloadStatus>>
) : BaseViewHolder(binding.root) {

    /**
     * The adapter sets this on every bind, and the download observer reads it, so it must be set
     * before that observer fires.
     */
    internal lateinit var item: PlayerItemEntity
    internal val playerStatusObserver = AlertObserver(this, 1)
    internal val downloadStatusObserver = DownloadStatusObserver(this)

    /**
     * Shows only the small button and hides the others while keeping their layout space, then
     * turns the title white.
     */
    fun showDownloadedState() {
        binding.button.visibility = View.VISIBLE
        binding.largeButton.visibility = View.INVISIBLE
        binding.toolsButton.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.INVISIBLE
        binding.text.setTextColor(Color.parseColor("#FFFFFF"))
    }
}
