/*
 * Shows a row's downloaded badge when the latest download-status map marks that row's item as a
 * success.
 */
package app.player.list

import android.view.View
import androidx.lifecycle.Observer
import com.nordetor.ser.common.entities.DownloadProgressEntity

class DownloadStatusObserver(
    private val holder: PlayerItemViewHolder
) : Observer<Map<String, DownloadProgressEntity.DownloadStatus>> {
    override fun onChanged(downloadProgress: Map<String, DownloadProgressEntity.DownloadStatus>) {
        // An id missing from the map yields null and falls to the hidden branch.
        holder.binding.successDownloadedIv.visibility = when (downloadProgress[holder.item.id]) {
            DownloadProgressEntity.DownloadStatus.SUCCESS -> View.VISIBLE
            else -> View.GONE
        }
    }
}
