/*
 * Routes many different click actions through one View.OnClickListener class. The id given at
 * construction picks a branch in onClick, and that branch casts target to the type it expects, so
 * a mismatched id and target throws ClassCastException only when the view is clicked. Branches
 * open the login screen, cycle the player speed, step the video player, navigate forward or back,
 * confirm a dialog, log analytics and publish a program-clicked event. Any id not listed, such as
 * 2, 3, 4, 8, 9 or anything from 17 up, falls into the last branch, which treats target as a
 * SectionDetailFragment.
 */
package app.presentation.adapters

import androidx.navigation.fragment.findNavController
import com.nordetor.ser.R
import dialogs.showDialog
import analytics.AnalyticsManager
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.dialog.ConfirmDialog
import com.nordetor.ser.presentation.screens.onboarding.renraria.permissions.LocationState
import app.news.ScreenCallbacks
import app.player.PlayerViewModel
import app.privacy.SummaryLegalTermsDialog
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioFragment
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistFragment
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaFragment
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinFragment
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailState
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailState2
import com.nordetor.ser.presentation.screens.login.LoginActivity
import com.nordetor.ser.presentation.screens.login.NewPasswordDialogFragment
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppFragment
import com.nordetor.ser.presentation.screens.onboarding.renraria.permissions.LocationFragment
import com.nordetor.ser.presentation.screens.player.PlayerFragment
import com.nordetor.ser.presentation.screens.player.PlayerState
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerFragment
import com.nordetor.ser.presentation.screens.register.CompleteDataFragment
import com.nordetor.ser.presentation.screens.register.PrivacyPreferencesFragment
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity
import java.io.Serializable

class SwitchClickListener(val target: Any?, val id: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        when (id) {
            0 -> {
                val fragment: MyPlaylistFragment = this.target as MyPlaylistFragment
                val intent = Intent(fragment.getActivity(), LoginActivity::class.java)
                // apply sets clickRegister on the object returned by fragment.origin and passes
                // that same object into the onboarding entry.
                val origin = fragment.origin.apply { this.clickRegister = true }
                intent.putExtra("onboardingTypeEntry", OnboardingTypeEntry.Origin(origin, false))
                fragment.startActivity(intent)
            }
            1 -> (this.target as ScreenCallbacks).invoke("video_options")
            5 -> {
                val fragment: PlayerFragment = this.target as PlayerFragment
                val llSpeed = fragment.viewModel.speedLiveData
                // Speed cycles from 1.0 to 1.25 to 1.5 and back to 1.0. Any other value, or no
                // state yet (null), resets to 1.0, so a stored 2.0 becomes 1.0.
                val speed: Float = when ((llSpeed.value as PlayerState.SpeedState?)?.speed) {
                    1.0f -> 1.25f
                    1.25f -> 1.5f
                    else -> 1.0f
                }
                // The LiveData is updated before the media controller is looked up, so the shown
                // speed changes even when no connection or controller exists.
                llSpeed.value = PlayerState.SpeedState(speed)
                // playerViewModel is a Lazy, and reading value creates the PlayerViewModel on
                // first use.
                val player = ((fragment.viewModel.playerViewModel as Lazy<*>).value as PlayerViewModel)
                    .player.client.browser.currentConnection()
                // Without a current connection or media controller, the new speed is only stored
                // and is not applied to playback.
                if (player != null) {
                    val mediaController = player.mediaController()
                    if (mediaController != null) {
                        mediaController.transportControls.setPlaybackSpeed(speed)
                    }
                }
            }
            6 -> {
                val fragment: VideoPlayerFragment = this.target as VideoPlayerFragment
                // Controls are shown first. The end of playback is then tracked before moving by
                // an offset of 1, so the tracking call runs while the current item is still the
                // one being left.
                fragment.showControls()
                val offset = fragment.viewModel
                offset.trackPlaybackEnd()
                offset.moveByOffset(1)
            }
            7 -> {
                val fragment: CompleteDataFragment = this.target as CompleteDataFragment
                fragment.findNavController().navigate(R.id.action_completeData_close)
            }
            10 -> {
                val dialog = this.target as ConfirmDialog
                // A null listener makes the click do nothing. The dialog itself is passed so the
                // listener can act on it.
                val listener = dialog.listener
                listener?.onConfirm(dialog)
            }
            // Ids 11 and 12 are the only branches that pass the clicked view on, together with the
            // target.
            11 -> io.didomi.sdk.notice.ctv.a_2.x0(this.target as io.didomi.sdk.notice.ctv.a_2, it)
            12 -> TVPreferencesDialogActivity.H(this.target as TVPreferencesDialogActivity, it)
            13 -> {
                val fragment: CalreRioFragment = this.target as CalreRioFragment
                val navController = fragment.findNavController()
                val bundle = Bundle()
                navController.navigate(R.id.action_global_settingsFragment, bundle)
                // Settings access is logged as acceso_ajustes from barra_navegacion after
                // navigation is requested. Id 14 logs the same action through trackAction instead.
                CalreRioViewModel.sendAudioEvent(
                    fragment.viewModel, "acceso_ajustes", "barra_navegacion",
                    null, null, null, null, "nordetor.clickboton", null, null, null, null, 16248
                )
            }

            14 -> {
                val fragment: MiviRaFragment = this.target as MiviRaFragment
                fragment.findNavController().navigate(R.id.action_global_settingsFragment)
                fragment.viewModel.trackAction("acceso_ajustes", "Acceso Ajustes", true)
            }
            15 -> {
                val fragment: BulletinFragment = this.target as BulletinFragment
                // popBackStack returns to the previous destination of the fragment's
                // NavController, whereas id 16 goes through the activity's back handling.
                fragment.findNavController().popBackStack()
            }
            16 -> {
                val fragment: PodcastDetailFragment = this.target as PodcastDetailFragment
                fragment.requireActivity().onBackPressed()
            }
            else -> {
                val fragment: SectionDetailFragment = this.target as SectionDetailFragment
                val viewModel = fragment.viewModel
                val programDetail = viewModel.getProgramDetail()
                val programUpdate = viewModel.getProgramUpdate()
                // The click is tracked with programUpdate.id before the entity is built.
                viewModel.trackButtonClick("Opciones de la Sección", programUpdate.id, true)
                // The id comes from programUpdate and the name, image and presenters from
                // programDetail; the other fields keep their empty defaults.
                val entity = ProgramEntity(
                    id = programUpdate.id, programId = programUpdate.id, programName = programDetail.name,
                    normalizedName = programDetail.normalizedName, presenter = programDetail.presenters,
                    programImage = programDetail.image, podcastImage = programDetail.image,
                    podcastId = programDetail.podcastId
                )
                // The listener opens nothing itself: it publishes the entity through the view
                // model's events for whatever observes them.
                viewModel.events.value = SectionDetailState2.ProgramClicked(entity)
            }
        }
    }
}
