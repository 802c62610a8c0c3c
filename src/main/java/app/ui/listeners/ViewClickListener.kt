package app.ui.listeners

import dialogs.showDialog
import androidx.lifecycle.l
import android.app.AlertDialog
import android.view.View
import app.binding.HomeBinding
import app.media.playback.PlaybackActions
import app.ui.base.DismissClickListener
import app.ui.dialogs.LoadingDialog
import app.ui.podcasts.GrillAlternativeViewHolder
import app.ui.podcasts.OriginalPodcastListLoader
import com.google.android.gms.internal.firebase_auth_api.t5_2
import com.google.android.material.datepicker.o_2
import com.nordetor.ser.presentation.components.buttonWithIcon.ButtonWithIcon
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogFragment
import com.nordetor.ser.presentation.screens.carMode.PlayerCardModeFragment
import com.nordetor.ser.presentation.screens.grill.GrillFragment
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListFragment
import com.nordetor.ser.presentation.screens.home.seryo.myinterests.MyInterestsFragment
import com.nordetor.ser.presentation.screens.home.seryo.myinterests.MyInterestsTransition
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileFragment
import com.nordetor.ser.presentation.screens.home.seryo.profile.ProfileTransition
import com.nordetor.ser.presentation.screens.login.LoginFragment
import com.nordetor.ser.presentation.screens.news.SerNewsFragment
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppMoreInfoEvent
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppMoreInfoFragment
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaFragment
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberFragment
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerFragment
import com.nordetor.ser.presentation.screens.searcher.search.SearchFragment
import com.nordetor.ser.presentation.screens.searcher.search.SearcherEvent
import com.nordetor.ser.presentation.screens.walkthrough.WalkThroughEvent
import com.nordetor.ser.presentation.screens.walkthrough.WalkThroughFragment
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity

/**
 * Shared click listener; [action] selects which handler runs for the given [target].
 */
class ViewClickListener(
    val target: Any?,
    val action: Int
) : View.OnClickListener {

    /**
     * Each action casts target to one fixed type, so a mismatched target and action pair throws
     * ClassCastException on the first click.
     */
    override fun onClick(view: View) {
        // Any action outside 0 to 18 falls through to else, which treats target as
        // SerNewsFragment.
        when (action) {
            0 -> (target as MyInterestsFragment).viewModel.events.post(MyInterestsTransition.Navigate())
            1 -> (target as EditProfileFragment).viewModel.events.post(ProfileTransition.NavigateOther)
            2 -> {
                val fragment = target as LoginFragment
                val dialog = LoadingDialog()
                // This runs before the login call, so it happens before any login callback.
                fragment.showDialog(dialog, "loading")
                fragment.socialLoginHandler.login(fragment.requireActivity())
            }
            3 -> {
                val adapter = target as OriginalPodcastListLoader
                adapter.viewModel.events.post(GrillAlternativeViewHolder.OriginalPodcastSelected)
            }
            4 -> (target as WelcomeAppMoreInfoFragment).viewModel.events.post(WelcomeAppMoreInfoEvent.Navigate())
            5 -> (target as RenraRiaFragment).navigateBack()
            6 -> t5_2.l(target as PasswordRememberFragment).popBackStack()
            7 -> {
                val minimizedPlayerFragment = target as MinimizedPlayerFragment
                val viewModel = minimizedPlayerFragment.viewModel

                viewModel.currentRadioStation.observe(viewModel::failureFavourite, viewModel::successFavourite)
            }
            8 -> {
                val playerCardModeFragment = target as PlayerCardModeFragment

                val mediaControllerCompat = playerCardModeFragment.viewModel.playbackQueue
                    .mediaClient.connection.controllerHolder.current()
                    ?.getMediaControllerCompat()

                // With no current controller the chain yields null and play is skipped, but
                // updateHomeActivityState below still runs.
                mediaControllerCompat?.transportControls?.play()

                playerCardModeFragment.updateHomeActivityState()
            }
            9 -> {
                val homeActivityState = target as o_2

                homeActivityState.L.setEnabled(homeActivityState.w0().L())

                // J is toggled before A0 receives it, so A0 gets the new state.
                homeActivityState.J.toggle()

                // y alternates between 1 and 0; any value other than 1 becomes 1.
                homeActivityState.y = if (homeActivityState.y == 1) 0 else 1

                homeActivityState.A0(homeActivityState.J)

                homeActivityState.z0()
            }
            // With no icon listener set, the click does nothing.
            10 -> (target as ButtonWithIcon).iconClickListener?.onClick()
            11 -> TVPreferencesDialogActivity.J((target as TVPreferencesDialogActivity), view)
            12 -> {
                val grillFragment = target as GrillFragment

                val context = grillFragment.context
                val alertDialogBuilder = AlertDialog.Builder(context)
                alertDialogBuilder.setTitle("Alerta informativa")
                alertDialogBuilder.setMessage("Esta funcionalidad no está implementada aún")
                alertDialogBuilder.setPositiveButton("Aceptar", DismissClickListener())
                val dialog = alertDialogBuilder.create()
                dialog.show()
            }
            13 -> (target as SearchFragment).viewModel.events.post(SearcherEvent.Search)
            14 -> (target as HomeBinding).menu.close()
            15 -> (target as LowDelayDialogFragment).dismiss()
            16 -> (target as WalkThroughFragment).viewModel.events.post(WalkThroughEvent.Next)
            // A null target makes this click a no-op.
            17 -> (target as (() -> Unit)?)?.invoke()
            18 -> t5_2.l(target as MiviRaListFragment).popBackStack()
            else -> {
                val fragment = target as SerNewsFragment
                PlaybackActions.pause(fragment.viewModel.playbackPauser)
            }
        }
    }
}
