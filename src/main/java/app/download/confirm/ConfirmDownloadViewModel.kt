package app.download.confirm

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.download.confirmdownload.ConfirmDownloadState
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import playback.PlaybackViewModel

/**
 * Receives the audio and the delete mode from the dialog's Koin parameters. Screen views are not
 * tracked.
 */
class ConfirmDownloadViewModel(
        analyticsManager: AnalyticsManager,
        private val audio: AudioEntity,
        val playerItem: DorraVoItemEntity?,
        private val isDeleteEnabled: Boolean
) : BaseViewModel<ConfirmDownloadState, ConfirmDownloadTransition>(analyticsManager) {

    /**
     * Resolved from the global Koin container on first access. NONE mode takes no lock, so first
     * access must happen on a single thread.
     */
    private val service by lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<PlaybackViewModel>() }
    override fun shouldTrackScreen()=false

    /**
     * The confirm button: deletes the downloaded audio in delete mode, else downloads it (and the
     * player item), on the download service's own scope; then tells the dialog to close.
     */
    fun confirm(audio: AudioEntity, isDeleteEnabled: Boolean) {
        val playback = service
        if (isDeleteEnabled) {
            playback.launch(Dispatchers.IO) { playback.deleteAudio(audio) }
        } else {
            playback.launch(Dispatchers.IO) {
                playback.saveAudio(audio, true)
                playerItem?.let { playback.savePlayerItem(it) }
            }
        }
        events.setValue(ConfirmDownloadTransition.Loading)
    }
}
