package app.tasks

import androidx.lifecycle.i
import androidx.lifecycle.l
import android.support.v4.media.session.MediaControllerCompat
import android.view.View
import app.download.confirm.ConfirmDownloadDialog
import app.download.confirm.ConfirmDownloadEvent
import app.programdetail.ProgramDetailAdapter
import com.google.android.gms.internal.firebase_auth_api.t5_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ogury.ed.internal.r1_2
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.HomeEvent
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailEvent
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
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaFragment
import com.nordetor.ser.presentation.screens.player.PlayerFragment
import kotlinx.coroutines.Dispatchers
import playback.PlaybackAudioTask
import playback.PlaybackItemTask

/**
 * Click listener shared by several screens; [caseId] selects the action run on [target].
 */
class ClickDispatcher(
    val target : Any, val caseId : Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Each case casts target to its own type, so a caseId paired with a target of another type
        // throws ClassCastException on click; the pairing must be kept at construction.
        when(caseId){
            0 ->{
                r1_2.a(target as r1_2, view)
            }
            1 -> {
                t5_2.l(target as ProgramListFragment).popBackStack()
            }
            2 -> {
                // The size is saved before the Loading state is posted for the same item.
                // The dialog hands the chosen size to the settings screen, which saves it.
                (target as MaximumSizeDialogFragment).viewModel.onSaveClicked()
            }
            3 -> {
                (target as LoginFragment).viewModel.events.post(LoginEffect.ShowError)
            }
            4 -> {
                (target as OnboardingRegisterFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            5 -> {
                val selectorFragment = target as RenraRiaFragment
                // The same selector closes differently by host: inside OnboardingWelcomeActivity
                // it goes through t5_2 with a fixed id, anywhere else it dismisses itself.
                if (selectorFragment.activity is OnboardingWelcomeActivity) {
                    t5_2.l(selectorFragment).navigate(2131361936, null)
                } else {
                    selectorFragment.dismissSelector()
                }
            }
            6 -> {
                val playerFragment = target as PlayerFragment
                val connection = playerFragment.viewModel.playbackQueue.value
                    .player.controller.connector.currentConnection()
                // The skip is silently dropped while the media browser has no connection or the
                // connection has no controller yet.
                if (connection != null) {
                    val controller: MediaControllerCompat? = connection.mediaController()
                    if (controller != null) {
                        controller.transportControls.skipToNext()
                    }
                }
            }
            7 -> {
                (target as ConfirmDownloadDialog).run {
                    viewModel.value.run {
                        // Playback starts on Dispatchers.IO only when deleteOnComplete is false;
                        // audio and playerItem are each optional and both may start. Confirm is
                        // posted in every case, after any launches.
                        if(!deleteOnComplete){
                            val playbackLazy = playerService
                            audio?.let {
                                val playback = playbackLazy.value
                                playback.launch(Dispatchers.IO, block = PlaybackAudioTask(playback, it))
                            }

                            playerItem?.let {
                                val playback = playbackLazy.value
                                playback.launch(Dispatchers.IO, block = PlaybackItemTask(playback, it))
                            }
                        }
                        events.post(ConfirmDownloadEvent.Confirm)
                    }
                }
            }
            8 -> {
                (target as HomeActivity).run {
                    viewModel.run{
                        // Only the collapsed and expanded states post an event; in any other sheet
                        // state the click does nothing.
                        when(bottomSheetBehavior.state){
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                events.post(HomeEvent.Collapsed)
                            }
                            BottomSheetBehavior.STATE_EXPANDED->{
                                events.post(HomeEvent.Expanded)
                            }
                        }
                    }
                }
            }
            9 -> {
                (target as PodcastDetailFragment).run {
                    viewModel.run {
                        trackButtonClick("botonera_mas_acciones", "podcast", "nordetor.clickboton", true)
                        // The menu entity is rebuilt from the current detail state on each click,
                        // with an empty last field.
                        events.post(PodcastDetailEvent.ShowMenu(PodcastEntity(getDetailState().id,
                                    getDetailState().title,(getDetailState().image),(getDetailState().description),"")))
                    }
                }
            }
            10 -> {
                (target as ProgramDetailFragment).run {
                    with (viewModel) {
                        val signedIn = sessionLazy.value.userSession.isLoggedIn()
                        if (signedIn) {
                            // pendingUpdate sets the direction: true removes the favourite and
                            // saves, false adds it and asks for the push dialog. Both show the
                            // same message with the flag telling which.
                            if (pendingUpdate) {
                                uiStateLazy.value.removeFavourite(programId, "program")
                                saveProgram()
                                showMessage(2131952302, false)
                            } else {
                                uiStateLazy.value.addFavourite(programId, "program")
                                events.post(ProgramDetailTransition.PushDialogTransition(getDetailState().id))
                                showMessage(2131952302, true)
                            }
                        } else {
                            // Signed-out users only get the login dialog; favourites stay
                            // unchanged.
                            events.post(ProgramDetailTransition.LoginDialogTransition)
                        }
                    }
                }
            }
            11 -> {
                (target as ProgramDetailAdapter).run {
                    // Nothing happens while host is null.
                    host?.showSelectDataDialog("videos")
                }
            }
            else -> {
                (target as SectionDetailFragment).requireActivity().onBackPressed()
            }
        }

    }
}
