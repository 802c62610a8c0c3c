/*
 * Serves many buttons with one View.OnClickListener. The action code picks what a click does and
 * which type the target is cast to, so a mismatched target throws ClassCastException on click.
 * Most cases send an event or navigate through the target's view model or NavController. Codes
 * without a case, such as 5, 7 and 8, fall through to the low-delay dialog branch at the end.
 */
package app.ui.actions

import app.home.audio.send
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.navigation.fragment.findNavController
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogFragment
import com.nordetor.ser.presentation.screens.carMode.PlayerCardModeFragment
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.HomeAction
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewEntry
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileFragment
import com.nordetor.ser.presentation.screens.home.seryo.profile.ProfileTransition
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsFragment
import com.nordetor.ser.presentation.screens.login.LoginEffect
import com.nordetor.ser.presentation.screens.login.LoginFragment
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeFragment
import com.nordetor.ser.presentation.screens.onboarding.OnboardingRegisterFragment
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppMoreInfoFragment
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaAction
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerEffect
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerFragment
import io.didomi.sdk.bm
import io.didomi.sdk.view.mobile.DidomiToggle
import java.io.Serializable
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaFragment

class ClickListener<T> (private val target: T, private val action: Int) : View.OnClickListener
{
  override fun onClick(it: View) {
    when(action){
      0 -> return (target as EditProfileFragment).viewModel.events.setValue(ProfileTransition.NavigateAction)
      1 -> {
        (target as SettingsFragment).findNavController().navigateUp()
        return
      }
      2 -> return (target as LoginFragment).viewModel.events.send(LoginEffect.OpenHome)
      3 -> return (target as OfflineModeFragment).run {
        val navController = findNavController()
        val entry = PodcastListViewEntry.PodcastList(R.string.descargado, isMyAudio = true, allowEdit = true)
        // Navigation arguments: the entry goes in as Parcelable, else as Serializable
        val bundle = Bundle()
        // The check is made on the class, not on the entry. A class that is neither Parcelable nor
        // Serializable throws UnsupportedOperationException on click, before any navigation
        // happens.
        if (Parcelable::class.java.isAssignableFrom(PodcastListViewEntry::class.java)) {
          bundle.putParcelable("entryArg", entry as Parcelable)
        } else {
          if (!Serializable::class.java.isAssignableFrom(PodcastListViewEntry::class.java)) {
            throw UnsupportedOperationException(PodcastListViewEntry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
          }
          bundle.putSerializable("entryArg", entry as Serializable)
        }
        // The entry reaches the playlist screen under the key entryArg.
        navController.navigate(R.id.playlistFragment, bundle)
      }
      4 -> return (target as OnboardingRegisterFragment).run {
        // The firstLaunch flag is stored before the login screen opens.
        val editor = viewModel.preferencesRepository.preferences.editor
        editor.putBoolean("firstLaunch", true)
        editor.apply()
        navigateToLogin(true) }
      6 -> return (target as RenraRiaFragment).run {
        // The click is logged before the back event is sent.
        viewModel.logClick("activar_ubicacion", "selector_de_emisoras", true)
      viewModel.events.send( RenraRiaAction.BackAction) }
      // Codes 9 and 10 only forward the target and the clicked view to these functions.
      9 -> return bm.w0(target as bm, it)
      10 -> return DidomiToggle.a(target as DidomiToggle, it)
      11 -> return (target as HomeActivity).run {
        // Logs the navigation click, then asks the home screen to show all programmes.
        viewModel.logNavigationClick("Todos los programas", "Todos los programas", "", true)
        viewModel.events.send(HomeAction.ShowAllPrograms) }
    }
    // Default branch: each click lowers the delay by one second and publishes it again. For
    // example, 3 becomes 2, while at 0 nothing changes, so the value never goes below zero.
    return (target as LowDelayDialogFragment).run { with(viewModel) {
      if (getDelayState().seconds > 0) {
        getDelayState().seconds -= 1
        delayLiveData.setValue(getDelayState()) }
    }
    }
  }
}
