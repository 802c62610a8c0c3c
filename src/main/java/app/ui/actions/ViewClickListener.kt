/*
 * Routes one View click to one of several screen-specific handlers. Each instance fixes both the
 * screen object and the numeric action, and onClick casts target to the type that action expects
 * before acting. The handlers navigate back, dismiss a dialog, store a preference, post events to
 * view models, seek playback, or raise a delay counter. Any id without its own branch reaches the
 * account-deleted screen's login handler. If target's type does not match the id, the cast throws
 * ClassCastException at click time.
 */
package app.ui.actions

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.download.confirm.ConfirmDownloadDialog
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogFragment
import com.nordetor.ser.presentation.screens.carMode.PlayerCardModeFragment
import com.nordetor.ser.presentation.screens.home.HomeAction
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailTransition
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.activity.AccountDeletedActivity
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileFragment
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsAction
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsFragment
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsViewModel
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaximumSizeDialogFragment
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsWebView
import com.nordetor.ser.presentation.screens.onboarding.OnboardingRegisterFragment
import com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch.RadioStationSearchViewEntry
import com.nordetor.ser.presentation.screens.player.PlayerState
import com.nordetor.ser.presentation.screens.player.PlayerFragment
import com.nordetor.ser.presentation.screens.player.getViewModel
import ranges.SeekPositions
import io.didomi.sdk.bm
import io.didomi.sdk.x0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaFragment
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.getViewModel

/**
 * Shared click listener: [actionId] selects which handler runs on the screen object held in [target].
 */
class ViewClickListener(
    @JvmField val target: Any,
    @JvmField val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Ids 1 and 7 through 13, negative ids and ids above 16 have no branch, so they all fall
        // to the else case and need an AccountDeletedActivity target.
        when (actionId) {
            0 -> (target as EditProfileFragment).findNavController().popBackStack()
            2 -> (target as MaximumSizeDialogFragment).dismiss()
            3 -> (target as SerNewsWebView).activity?.onBackPressed()
            4 -> {
                val fragment = target as OnboardingRegisterFragment
                val editor = fragment.viewModel.preferencesRepository.preferences.editor
                // Sets firstLaunch to true and applies it before navigateToLogin(false) is called,
                // so the write is issued while this fragment is still current.
                editor.putBoolean("firstLaunch", true)
                editor.apply()
                fragment.navigateToLogin(false)
            }
            5 -> {
                val fragment = target as RenraRiaFragment
                // The analytics click is sent first. The view model's selected station is then
                // wrapped with the fragment's origin and originScreen as a FavoriteStations entry.
                fragment.getViewModel().sendClickEvent("buscar_emisora", "selector_de_emisoras", true)
                val viewModel = fragment.getViewModel()
                val origin = fragment.origin
                val originScreen = fragment.originScreen
                val station = viewModel.selectedStation
                val entry = RadioStationSearchViewEntry.FavoriteStations(origin, station, originScreen)
                val navController = fragment.findNavController()
                val bundle = Bundle()
                // entryArg is the only argument placed in the bundle passed with
                // action_selector_to_search.
                bundle.putParcelable("entryArg", entry)
                navController.navigate(R.id.action_selector_to_search, bundle)
            }
            6 -> {
                val viewModel = (target as PlayerFragment).getViewModel()
                val progress = viewModel.progress.value
                // With no progress value yet, the position counts as 0, so the rewind target
                // becomes -15000.
                val position = progress?.position ?: 0L
                val seekHandler = viewModel.seekHandler
                // playerInfo must be non-null and a SetPlayerInfo, or the !! or the cast throws.
                // Example: at position 40000 the target is 25000, and at 10000 it is -5000;
                // SeekPositions.limit receives that target together with the duration.
                val playerInfo = viewModel.playerInfo.value!!
                // Rewinds 15 seconds
                seekHandler.seekTo(
                    SeekPositions.limit(position - 15000, (playerInfo as PlayerState.SetPlayerInfo).duration.toLong())
                )
            }
            14 -> {
                val viewModel = (target as HomeActivity).getHomeViewModel()
                // The navigation analytics event is sent, with an empty third argument, before
                // OpenNewsletters is posted to events.
                viewModel.sendNavigationEvent("Por intereses", "Boletines", "", true)
                viewModel.events.value = HomeAction.OpenNewsletters
            }
            15 -> {
                val viewModel = (target as LowDelayDialogFragment).viewModel
                // Each click adds one second only while seconds is below currentDelay. Example:
                // with currentDelay 5 and seconds 4, a click makes 5, and later clicks change
                // nothing.
                if (viewModel.getDelayState().seconds < viewModel.currentDelay) {
                    viewModel.getDelayState().seconds = viewModel.getDelayState().seconds + 1
                    // The state is changed in place and then assigned to delayLiveData again to
                    // publish the new seconds value.
                    viewModel.delayLiveData.value = viewModel.getDelayState()
                }
            }
            16 -> {
                val viewModel = (target as ProgramDetailFragment).viewModel
                // A missing description becomes empty strings, so Participate always receives
                // non-null values.
                val whatsApp = viewModel.descriptionProgram?.whatsapp ?: ""
                val eMail = viewModel.descriptionProgram?.email ?: ""
                viewModel.events.value = ProgramDetailTransition.Participate(whatsApp, eMail)
            }
            else -> (target as AccountDeletedActivity).goToLogin()
        }
    }
}
