package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioEvent
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioFragment

/** The home cover's pull-to-refresh: a pull reloads the cover (CalreRioEvent.RefreshHome). */
class SerNowRefreshListener(private val fragment: CalreRioFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // The cover reloads only while its view model holds neither featured audio nor tells-you content.
        fragment.viewModel.featuredAudioContents.clear()
        fragment.viewModel.tellsYouContents.clear()
        fragment.viewModel.transition.value = CalreRioEvent.RefreshHome
    }
}
