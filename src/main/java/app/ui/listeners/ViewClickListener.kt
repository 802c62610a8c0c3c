/*
 * Handles clicks for many screens with one listener class: the integer action picks a branch, and
 * each branch casts target to the type it expects and acts on it. Branches pop the navigation back
 * stack, dismiss or close UI, post a profile event, forward to an icon listener or a lambda, show
 * an informational dialog, or pause playback. Any action without its own branch falls to the
 * news-screen branch, so a mismatched code or target type fails with a cast exception at click
 * time.
 */
package app.ui.listeners

import androidx.navigation.fragment.findNavController
import dialogs.showDialog
import android.app.AlertDialog
import android.view.View
import app.binding.HomeBinding
import app.player.PlaybackPauser
import app.loading.LoadingDialog
import com.nordetor.ser.presentation.components.buttonWithIcon.ButtonWithIcon
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogFragment
import com.nordetor.ser.presentation.screens.carMode.PlayerCardModeFragment
import com.nordetor.ser.presentation.screens.grill.GrillFragment
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListFragment
import com.nordetor.ser.presentation.screens.home.seryo.myinterests.MyInterestsFragment
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileFragment
import com.nordetor.ser.presentation.screens.home.seryo.profile.ProfileTransition
import com.nordetor.ser.presentation.screens.login.LoginFragment
import com.nordetor.ser.presentation.screens.news.SerNewsFragment
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppMoreInfoFragment
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberFragment
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerFragment
import com.nordetor.ser.presentation.screens.searcher.search.SearchFragment
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaFragment

/**
 * Shared click listener; [action] selects which handler runs for the given [target].
 */
class ViewClickListener(
    val target: Any?,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            1 -> (target as EditProfileFragment).viewModel.events.postValue(ProfileTransition.NavigateOther)
            5 -> (target as RenraRiaFragment).navigateBack()
            6 -> (target as PasswordRememberFragment).findNavController().popBackStack()
            // The ?. skips the call when iconClickListener is null.
            10 -> (target as ButtonWithIcon).iconClickListener?.onClick()
            12 -> {
                val grillFragment = target as GrillFragment

                val context = grillFragment.context
                // A new dialog is built on each click and offers only a positive button that
                // dismisses it.
                val alertDialogBuilder = AlertDialog.Builder(context)
                alertDialogBuilder.setTitle("Alerta informativa")
                alertDialogBuilder.setMessage("Esta funcionalidad no está implementada aún")
                alertDialogBuilder.setPositiveButton("Aceptar") { dialog, _ -> dialog.dismiss() }
                val dialog = alertDialogBuilder.create()
                dialog.show()
            }
            14 -> (target as HomeBinding).menu.close()
            15 -> (target as LowDelayDialogFragment).dismiss()
            // A null target does nothing here, unlike the other branches, whose casts to non-null
            // types throw on null.
            17 -> (target as (() -> Unit)?)?.invoke()
            18 -> (target as MiviRaListFragment).findNavController().popBackStack()
            else -> {
                // Reached by action 0 or any unlisted code such as 2 or 16.
                val fragment = target as SerNewsFragment
                // The with block brings PlaybackPauser into scope so that pausePlayback resolves
                // from it.
                with(PlaybackPauser) { fragment.viewModel.pausePlayer.pausePlayback() }
            }
        }
    }
}
