/*
 * Routes one View.OnClickListener to one of several screen actions, picked once by caseId and
 * applied to target through an unchecked cast. On each click, the when branch casts target to the
 * fragment type it expects. It then navigates back, saves a setting, posts an event, skips
 * playback or changes a program's favourite state. Callers must pair each caseId with a target of
 * the matching type, or the cast throws ClassCastException on click rather than at construction.
 */
package app.tasks

import android.support.v4.media.session.MediaControllerCompat
import android.view.View
import androidx.navigation.fragment.findNavController
import app.download.confirm.ConfirmDownloadDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.HomeEvent
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailTransition
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListFragment
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaximumSizeDialogFragment
import com.nordetor.ser.presentation.screens.login.LoginEffect
import com.nordetor.ser.presentation.screens.login.LoginFragment
import com.nordetor.ser.presentation.screens.onboarding.OnboardingRegisterFragment
import com.nordetor.ser.presentation.screens.onboarding.OnboardingWelcomeActivity
import com.nordetor.ser.presentation.screens.player.PlayerFragment
import kotlinx.coroutines.Dispatchers
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.post
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaFragment

/**
 * Click listener shared by several screens; [caseId] selects the action run on [target].
 */
class ClickDispatcher(
    val target : Any, val caseId : Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any value not listed here, including 7, 8 and 9, falls into else and expects a
        // SectionDetailFragment.
        when(caseId){
            // The Boolean from popBackStack, which says whether anything was popped, is ignored.
            1 -> {
                (target as ProgramListFragment).findNavController().popBackStack()
            }
            2 -> {
                // The size is saved before the Loading state is posted for the same item.
                // The dialog hands the chosen size to the settings screen, which saves it.
                (target as MaximumSizeDialogFragment).viewModel.onSaveClicked()
            }
            // The error reaches the screen only through whatever observes events, not directly
            // from this listener.
            3 -> {
                (target as LoginFragment).viewModel.events.postValue(LoginEffect.ShowError)
            }
            // Going through OnBackPressedDispatcher lets enabled back callbacks run before the
            // default back behaviour.
            4 -> {
                (target as OnboardingRegisterFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            5 -> {
                val selectorFragment = target as RenraRiaFragment
                // The same selector closes differently by host: inside OnboardingWelcomeActivity
                // it goes through findNavController with a fixed id, anywhere else it dismisses itself.
                if (selectorFragment.activity is OnboardingWelcomeActivity) {
                    selectorFragment.findNavController().navigate(R.id.action_selector_to_next, null)
                } else {
                    selectorFragment.dismissSelector()
                }
            }
            6 -> {
                val playerFragment = target as PlayerFragment
                val connection = playerFragment.viewModel.playbackQueue.value
                    .player.controller.connector.currentConnection()
                // With no current connection or no MediaControllerCompat the click does nothing;
                // otherwise skipToNext goes through the session's transport controls.
                if (connection != null) {
                    val controller: MediaControllerCompat? = connection.mediaController()
                    if (controller != null) {
                        controller.transportControls.skipToNext()
                    }
                }
            }
            // Sign-in is checked first, so a signed-out user only gets LoginDialogTransition and
            // favourites stay unchanged.
            10 -> {
                (target as ProgramDetailFragment).run {
                    with (viewModel) {
                        val signedIn = sessionLazy.value.userSession.isLoggedIn()
                        if (signedIn) {
                            // pendingUpdate picks the branch. When true, it removes the "program"
                            // favourite, calls saveProgram and shows follow_program with false.
                            // When false, it adds the favourite, posts PushDialogTransition with
                            // the detail state's id and shows follow_program with true.
                            if (pendingUpdate) {
                                uiStateLazy.removeFavorite(programId, "program")
                                saveProgram()
                                showMessage(R.string.follow_program, false)
                            } else {
                                uiStateLazy.addFavorite(programId, "program")
                                events.post(ProgramDetailTransition.PushDialogTransition(getDetailState().id))
                                showMessage(R.string.follow_program, true)
                            }
                        } else {
                            events.post(ProgramDetailTransition.LoginDialogTransition)
                        }
                    }
                }
            }
            else -> {
                (target as SectionDetailFragment).requireActivity().onBackPressed()
            }
        }

    }
}
