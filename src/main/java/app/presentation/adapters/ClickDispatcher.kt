/*
 * Routes clicks from many screens through one listener. The constructor pairs a target object with
 * an integer kind, and onClick branches on that kind. Each branch casts the target to the type it
 * expects, then navigates, emits a view-model event, calls a callback or forwards the click.
 * Nothing is stored between clicks, so each call reads the target's current state. The pairing of
 * kind and target is not checked, so a mismatched target fails with a ClassCastException at click
 * time.
 */
package app.presentation.adapters

import alarm.alarmScheduler
import androidx.navigation.fragment.findNavController
import app.alarm3.AlarmDialogFragment
import app.alarm3.AlarmDialogViewModel
import app.alarm3.AutoOffEvent
import android.os.Parcelable
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.callbacks2.CallbackAdapter
import app.callbacks2.ReferenceCallbackAdapter
import com.dailymotion.player.android.sdk.ads.ima.AdControlsView
import com.nordetor.ser.R
import com.nordetor.ser.presentation.entities.PreferencesPrivacy
import com.nordetor.ser.presentation.screens.home.HomeFragment
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaFragment
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailState
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistFragment
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileFragment
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileViewModel
import com.nordetor.ser.presentation.screens.login.NewPasswordDialogFragment
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailFragment
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppFragment
import com.nordetor.ser.presentation.screens.onboarding.renraria.permissions.LocationFragment
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerEffect
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerFragment
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerState
import com.nordetor.ser.presentation.screens.player.PlayerFragment
import com.nordetor.ser.presentation.screens.player.PlayerNavigation
import com.nordetor.ser.presentation.screens.register.PrivacyPreferencesFragment
import config.ConfigHolder
import app.favorites.FavoritesRepository
import io.didomi.sdk.oc_2
import io.didomi.sdk.x0_2
import java.io.Serializable
import android.os.Bundle
import app.news.ScreenCallbacks
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinEvent

/**
 * Shared click listener: [kind] selects which screen action runs against [target].
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kinds with no branch of their own, such as 1, 3 or 10, fall into the else branch and are
        // treated as a SectionDetailFragment target.
        when (kind) {
            0 -> {
                val target = target as MyPlaylistFragment
                val navController = target.findNavController()
                // The origin takes the playlist fragment's origin value, with false as its second
                // argument.
                val origin = OnboardingTypeEntry.Origin(target.origin, false)
                val bundle = Bundle()
                // The entry argument is stored according to how OnboardingTypeEntry can be serialized.
                if (Parcelable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                    bundle.putParcelable("entryArg", origin)
                } else {
                    // Reached only when the type is not Parcelable. If it is not Serializable
                    // either, navigation stops with an exception instead of building a bundle
                    // without the argument.
                    if (!Serializable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                        throw UnsupportedOperationException(
                            OnboardingTypeEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("entryArg", origin as Serializable)
                }
                // The bundle carries the origin under the key "entryArg" into the
                // playlist-to-onboarding action.
                navController.navigate(R.id.action_myPlaylist_to_onboarding, bundle)
            }
            2 -> {
                val target = target as ScreenCallbacks
                // Only the fixed key "video_options" is passed to the screen callback; nothing
                // from the clicked view is sent.
                target.invoke("video_options")
            }
            4 -> {
                val target = target as SerNewsDetailFragment
                val navController = target.findNavController()
                navController.popBackStack()
            }
            7 -> {
                val target = target as MinimizedPlayerFragment
                val viewModel = target.viewModel
                val playerInfo = viewModel.setPlayerInfoLive
                // Both fields are read from the current player-info value. If that value is null
                // or a state other than SetPlayerInfo, the cast throws before any event is set.
                val effect = MinimizedPlayerEffect.Maximized(
                    (playerInfo.value as MinimizedPlayerState.SetPlayerInfo).programName,
                    (playerInfo.value as MinimizedPlayerState.SetPlayerInfo).duration
                )
                viewModel.events.value = effect
            }
            8 -> {
                val target = target as PlayerFragment
                val viewModel = target.viewModel
                val currentItem = viewModel.currentItem
                // With no current item the click does nothing, so a share event never carries a
                // null item.
                if (currentItem != null) {
                    viewModel.events.value = PlayerNavigation.ShareItem(currentItem)
                }
            }
            9 -> {
                // The target and the clicked view are passed on together; kinds 11 and 12 follow
                // the same shape for their own target types.
                AdControlsView.d(target as AdControlsView, view)
            }
            11 -> {
                oc_2.x0(target as oc_2, view)
            }
            12 -> {
                x0_2.h(target as x0_2, view)
            }
            13 -> {
                val target = target as AlarmDialogFragment
                val viewModel = target.getViewModel()
                val context = target.getContext()
                // Without a context the label falls back to the literal "0 minutos". With one, it
                // is the formatted automatic_shutdown_minutes string with "0" as its argument.
                val string = context?.getResources()?.getString(R.string.automatic_shutdown_minutes, "0") ?: "0 minutos"
                viewModel.analytics.trackButtonClick("apagado automatico", string, true)
                // The scheduled alarm is cancelled before AutoOffCompleted is set, so observers of
                // that event run after the cancel call has returned.
                viewModel.cancelStopMediaAlarm.repository.alarmScheduler.cancel()
                viewModel.events.value = AutoOffEvent.AutoOffCompleted
            }
            14 -> {
                val target = target as MiviRaFragment
                val context = target.getContext()
                // Only a context that implements HomeCallbacks is notified; any other context, or
                // null, makes the click a no-op.
                val callbacks = (if (context is HomeFragment.HomeCallbacks) context else null)
                if (callbacks != null) {
                    callbacks.onMiviRaButtonClicked()
                }
            }
            15 -> {
                val target = target as BulletinFragment
                val viewModel = target.viewModel
                // The tracking call happens before the ChangeStation event is set.
                viewModel.trackEvent("emisora", "Cambiar emisora", "Boletines", true)
                viewModel.events.value = BulletinEvent.ChangeStation
            }
            else -> {
                val target = target as SectionDetailFragment
                val viewModel = target.viewModel
                // Both lazies are held loosely typed, so each is cast to Lazy and its value is
                // cast to the concrete type; the first access initializes that value.
                val active = ((viewModel.sectionDetailLazy as Lazy<*>).value as ConfigHolder).state.isActive()
                val events = viewModel.events
                // When the state is not active, the click only emits Back and leaves the favourite
                // calls untouched.
                if (active) {
                    // When pendingLoad is true, the section is passed to updateFollow,
                    // addFavourite runs and PageSelected carries favourite_removed. When it is
                    // false, getApiService is called and favourite_added follows.
                    if (viewModel.pendingLoad) {
                        ((viewModel.adsServiceLazy as Lazy<*>).value as FavoritesRepository).updateFollow(viewModel.sectionId, "section")
                        viewModel.addFavourite()
                        events.value = SectionDetailState.PageSelected(R.string.favourite_removed)
                    } else {
                        ((viewModel.adsServiceLazy as Lazy<*>).value as FavoritesRepository).getApiService(viewModel.sectionId, "section")
                        // Two events are set in order: TitleChanged with the program title first,
                        // then PageSelected with favourite_added.
                        events.value = SectionDetailState.TitleChanged(viewModel.programDetail.title)
                        events.value = SectionDetailState.PageSelected(R.string.favourite_added)
                    }
                } else {
                    events.value = SectionDetailState.Back
                }
            }
        }
    }
}
