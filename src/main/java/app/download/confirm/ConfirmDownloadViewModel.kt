package app.download.confirm

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.download.confirmdownload.ConfirmDownloadState
import com.nordetor.serdata.entities.player.DorraVoItemEntity
import org.koin.core.context.GlobalContext
import playback.PlaybackPreferences
import playback.PlaybackTracker
import playback.PlaybackViewModel

/**
 * Receives the audio and the delete mode from the dialog's Koin parameters. Screen views are not
 * tracked.
 */
class ConfirmDownloadViewModel(
        analyticsManager: AnalyticsManager,
        private val audio: AudioEntity,
        private val playerItem: DorraVoItemEntity,
        private val isDeleteEnabled: Boolean
) : BaseViewModel<ConfirmDownloadState, ConfirmDownloadTransition>(analyticsManager) {

    /**
     * Resolved from the global Koin container on first access. NONE mode takes no lock, so first
     * access must happen on a single thread.
     */
    private val service by lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<PlaybackViewModel>() }
    private val prefs by lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<PlaybackPreferences>() }
    private val tracker by lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<PlaybackTracker>() }
    override fun shouldTrackScreen()=false

}
