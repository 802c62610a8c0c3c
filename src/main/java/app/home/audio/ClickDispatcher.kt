/*
 * Routes a view click to one of several screen actions chosen by an integer case. The actions are
 * posting a profile URL event, finishing the host activity, handing off to the ad controls view,
 * navigating up, sending a low-delay result and dismissing its dialog, or running a stored
 * callback. The listener keeps no state beyond its constructor pair, so each click reruns the same
 * branch against the same target.
 */
package app.home.audio

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.navigation.fragment.findNavController
import app.player.PlaybackPauser
import com.dailymotion.player.android.sdk.ads.ima.AdControlsView
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogFragment
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogState
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogTransition
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogViewModel
import com.nordetor.ser.presentation.screens.grill.GrillFragment
import com.nordetor.ser.presentation.screens.grill.GrillTransition
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.UnsubscribeFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListFragment
import com.nordetor.ser.presentation.screens.home.seryo.myinterests.MyInterestsFragment
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileFragment
import com.nordetor.ser.presentation.screens.home.seryo.profile.ProfileTransition
import com.nordetor.ser.presentation.screens.login.LoginFragment
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppMoreInfoFragment
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerFragment
import com.nordetor.ser.presentation.screens.register.PrivacyPreferencesFragment
import com.nordetor.ser.presentation.screens.searcher.search.SearchFragment
import onboarding.OnboardingViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Click listener shared by several screens; [caseIndex] selects the action run against [target].
 */
class ClickDispatcher(val target: Any?, val caseIndex: Int) : View.OnClickListener {
    /**
     * Every branch casts target to the type its case expects, so a caseIndex paired with the wrong
     * target throws ClassCastException on click. Any index without a branch falls to the last
     * branch, which expects an UnsubscribeFragment.
     */
    override fun onClick(view: View) {
        when (caseIndex) {
            2 -> {
                target as EditProfileFragment
                val vm = target.viewModel
                // Only the OpenUrl event is posted to the view model's events holder; this
                // listener does not open the address itself.
                vm.events.setValue(
                    ProfileTransition.OpenUrl(
                        "https://accounts.example/login/?backURL=https%3A%2F%2Fstation.example%2F&v=pf",
                    ),
                )
            }
            5 -> {
                target as WelcomeAppMoreInfoFragment
                // activity is null once the fragment is detached, so the safe call turns a late
                // click into a no-op instead of a crash.
                target.activity?.finish()
            }
            7 -> {
                // All work for this case happens in AdControlsView.c, which receives both the
                // target and the clicked view.
                AdControlsView.c(target as AdControlsView, view)
            }
            // The Boolean returned by navigateUp is ignored, so a failed navigation goes unnoticed
            // here.
            12 -> {
                (target as SearchFragment).findNavController().navigateUp()
            }
            13 -> {
                target as LowDelayDialogFragment
                val vm = target.viewModel
                // The cast assumes the dialog is in its LowDelayShow state; any other state, or a
                // null value, throws here before any result is sent.
                val isEnable =
                    (vm.maxDelay.value as LowDelayDialogState.LowDelayShow).isEnable
                // A disabled low delay always reports 0. For example, enabled with a 5-second
                // delay state sends delay = 5, while disabled sends 0 whatever the delay state
                // holds.
                val delay = if (isEnable) vm.getDelayState().seconds else 0
                val result = LowDelayDialogTransition.Result()
                result.delay = delay
                // The result is set before dismiss, so the view model already holds it when the
                // dialog goes away.
                vm.events.value = result
                target.dismiss()
            }
            14 -> {
                // A null target makes this case a no-op through the safe call, but a non-null
                // target that is not a function still throws; the value returned by invoke is
                // discarded.
                @Suppress("UNCHECKED_CAST")
                (target as (() -> Any?)?)?.invoke()
            }
            else -> {
                (target as UnsubscribeFragment).findNavController().navigateUp()
            }
        }
    }
}
