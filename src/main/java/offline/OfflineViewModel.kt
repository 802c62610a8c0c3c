package offline

import analytics.AnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.media.domain.MediaItem
import app.media.source.MediaRepository
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeFragmentState
import org.koin.core.component.get

/**
 * View model of OfflineModeFragment: uiData is the list of downloaded audios (Room table
 * media_table), live, so the screen can offer them while there is no connection.
 */
class OfflineViewModel(
    analyticsManager: AnalyticsManager
) : BaseViewModel<OfflineModeFragmentState, OfflineTransition>(analyticsManager) {

    val uiData: LiveData<List<MediaItem>> by lazy {
        get<MediaRepository>().observeAllMedia().asLiveData()
    }
}
