package player.video

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import app.presentation.register.ScreenTransition
import com.nordetor.ser.presentation.SERState

/**
 * View model of the video player host (VideoPlayerActivity): the player itself lives in its
 * fragment, so this one only reports the screen through BaseViewModel.
 */
class PlayerViewModel(
    analyticsManager: AnalyticsManager
) : BaseViewModel<SERState, ScreenTransition.Success>(analyticsManager)
