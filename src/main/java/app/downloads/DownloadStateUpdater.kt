package app.downloads

import app.binding.MyPlaylistAudioItemBinding
import app.network.NetworkStatusLambda
import com.nordetor.ser.common.entities.DownloadProgressEntity

/**
 * A playlist row's download-progress observer, as the adapter names it: the binding and kind are
 * those of NetworkStatusLambda kind 5, which it hands each progress on to. A data class, so a
 * repeat bind does not add a second observer.
 */
data class DownloadStateUpdater(val binding: MyPlaylistAudioItemBinding, val kind: Int) : (DownloadProgressEntity) -> Unit {
    override fun invoke(progress: DownloadProgressEntity) {
        NetworkStatusLambda(binding, kind)(progress)
    }
}
