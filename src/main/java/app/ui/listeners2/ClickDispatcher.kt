/*
 * Routes one click to an action picked by kind, casting target to the screen, dialog or holder
 * that kind needs. Each instance holds a single kind, so a target of the wrong type surfaces as a
 * ClassCastException only when the click arrives.
 */
package app.ui.listeners2

import dialogs.showDialog
import android.view.View
import app.dialog.GeneralDialog
import app.loading.LoadingDialog
import com.marfeel.compass.core.model.multimedia.Event
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.dialog.botomSheetDialog.BottomSheetDialogFragment
import com.nordetor.ser.presentation.components.topMessageComponent.CustomMessageTop
import com.nordetor.ser.presentation.screens.focusViewsIndicators.FocusIndicatorsActivity
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramEvent
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListFragment
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsAction
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsFragment
import com.nordetor.ser.presentation.screens.news.SerNewsFragment
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppFragment
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerFragment
import countdown.CountdownDialog
import detail.adapter.VideosHeaderHolder
import io.didomi.sdk.cl
import io.didomi.sdk.mb_2
import io.didomi.sdk.xe_2
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClickDispatcher(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Kinds with no branch, such as 1 to 5, fall to else and expect a VideosHeaderHolder.
        when (kind) {
            0 -> {
                // SettingsAction
                val fragment = target as SettingsFragment
                val viewModel = fragment.viewModel
                // lastId is the value stored by MaxMemorySizeListener, so this re-emits the last
                // chosen maximum size.
                viewModel.events.value = SettingsAction.MaximumSize(viewModel.lastId)
            }
            6 -> {
                // FocusIndicatorsActivity
                val view = target as FocusIndicatorsActivity
                view.onFinishedShowcase()
            }
            7 -> {
                // GeneralDialog
                (target as GeneralDialog).dismiss()
            }
            13 -> {
                (target as BottomSheetDialogFragment).dismiss()
            }
            14 -> {
                // CountdownDialog
                val dialog = target as CountdownDialog
                // The timer is cancelled before dismissal so it stops ticking against a closed
                // dialog.
                dialog.countdownTimer.cancel()
                dialog.dismiss()
            }
            15 -> {
                // Dispatches to MiviRaProgramEvent.CloseEvent
                val fragment = target as MiviRaProgramListFragment
                // Reading viewModelLazy.value creates the view model if it is not yet initialised.
                fragment.viewModelLazy.value.events.value = MiviRaProgramEvent.CloseEvent
            }
            else -> {
                (target as VideosHeaderHolder).listener?.onTabSelected("videos")
            }
        }
    }
}
