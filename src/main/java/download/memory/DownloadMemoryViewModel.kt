/*
 * Backs the download-memory dialog: the OK action publishes Navigate on the base class's events,
 * which the dialog handles by navigating and dismissing itself.
 */
package download.memory

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.download.modifydownloadmemory.ModifyDownloadMemoryState
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import org.koin.core.context.GlobalContext
import playback.PlaybackViewModel

class DownloadMemoryViewModel(
    analyticsManager: AnalyticsManager,
    val audio: AudioEntity?,
    val playerItem: DorraVoItemEntity?,
) : BaseViewModel<
        ModifyDownloadMemoryState,
        DownloadMemoryTransition>(analyticsManager) {

    /**
     * LazyThreadSafetyMode.NONE takes no lock, so a first access from several threads at once
     * could resolve it more than once.
     */
    val playbackViewModel: PlaybackViewModel by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<PlaybackViewModel>()
    }

    /**
     * The ok button: the storage limit is raised in the download settings, where the dialog goes.
     */
    fun onPlayerCloseAction() {
        events.setValue(DownloadMemoryTransition.Navigate)
    }
}
