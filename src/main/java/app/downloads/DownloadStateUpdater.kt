package app.downloads

import app.binding.MyPlaylistAudioItemBinding
import com.nordetor.ser.common.entities.DownloadProgressEntity

/**
 * Shows a download's progress on a playlist row (kind 5): the options button is disabled while the
 * audio downloads. A data class, so a repeat bind does not add a second observer.
 */
data class DownloadStateUpdater(val binding: MyPlaylistAudioItemBinding, val kind: Int) : (DownloadProgressEntity) -> Unit {
    override fun invoke(progress: DownloadProgressEntity) {
        binding.moreButton.isEnabled = progress.status != DownloadProgressEntity.DownloadStatus.DOWNLOAD
    }
}
