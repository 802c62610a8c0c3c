package app.home.audio

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.lifecycle.l
import app.player.PlaybackPauser
import com.dailymotion.player.android.sdk.ads.ima.AdControlsView
import com.google.android.gms.internal.firebase_auth_api.t5_2
import com.google.android.material.datepicker.o_2
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogFragment
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogState
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogTransition
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogViewModel
import com.nordetor.ser.presentation.screens.grill.GrillFragment
import com.nordetor.ser.presentation.screens.grill.GrillTransition
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.UnsubscribeFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListFragment
import com.nordetor.ser.presentation.screens.home.seryo.myinterests.MyInterestsFragment
import com.nordetor.ser.presentation.screens.home.seryo.myinterests.MyInterestsTransition
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileFragment
import com.nordetor.ser.presentation.screens.home.seryo.profile.ProfileTransition
import com.nordetor.ser.presentation.screens.login.LoginFragment
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppMoreInfoFragment
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerFragment
import com.nordetor.ser.presentation.screens.register.PrivacyPreferencesFragment
import com.nordetor.ser.presentation.screens.register.RegisterFragment
import com.nordetor.ser.presentation.screens.searcher.search.SearchFragment
import onboarding.OnboardingFragment
import onboarding.OnboardingTransition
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
     * target throws ClassCastException on click. Any index outside 0 to 14 falls to the last
     * branch, which expects an UnsubscribeFragment.
     */
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                target as PodcastListFragment
                val vm = target.viewModel
                val state = vm.updateState
                // A null audioModels is stored as an empty list, so the published state never
                // carries null here.
                state.audioModels = vm.audioModels ?: emptyList()
                vm.updateState.podcastMode = ""
                // The updateState object edited just above is the one passed on.
                vm.updateStateLiveData.l(vm.updateState)
            }
            1 -> {
                target as MyInterestsFragment
                val vm = target.viewModel
                // Both tracking calls are made before the ChangeStation event is emitted.
                vm.trackClick("añadir_emisora", "perfil", true)
                vm.trackClick("emisora", "Cambiar emisora", true)
                vm.events.l(MyInterestsTransition.ChangeStation())
            }
            2 -> {
                target as EditProfileFragment
                val vm = target.viewModel
                vm.events.l(
                    ProfileTransition.OpenUrl(
                        "https://accounts.example/login/?backURL=https%3A%2F%2Fstation.example%2F&v=pf",
                    ),
                )
            }
            3 -> {
                target as LoginFragment
                val activity = target.activity
                // The callback hands the sign-in task back to the fragment. Tracking runs as soon
                // as the request is issued, not from the callback.
                target.loginHelper.signInWithGoogle(activity) { task -> target.signInWithGoogle(task) }
                target.viewModel.trackLoginClick("inicio login", "google", true)
            }
            4 -> {
                target as OnboardingFragment
                (target.viewModel.value as OnboardingViewModel).events.l(OnboardingTransition.Skip)
            }
            5 -> {
                target as WelcomeAppMoreInfoFragment
                // If the fragment has no activity, nothing happens.
                target.activity?.finish()
            }
            6 -> {
                target as MinimizedPlayerFragment
                PlaybackPauser.pausePlayback(target.viewModel.player)
            }
            7 -> {
                AdControlsView.c(target as AdControlsView, view)
            }
            8 -> {
                target as o_2<*>
                // Each registered listener gets the same clicked view, and the dialog closes only
                // after all of them have run. An entry that is not a View.OnClickListener makes
                // the cast throw, and then dismiss is never reached.
                for (listener in target.m) {
                    (listener as View.OnClickListener).onClick(view)
                }
                target.dismiss()
            }
            9 -> {
                t5_2.l(target as PrivacyPreferencesFragment).navigateUp()
            }
            10 -> {
                target as RegisterFragment
                val calendar = target.calendar
                val year = calendar[Calendar.YEAR]
                // Calendar.MONTH is zero-based, which is what DatePickerDialog expects.
                val month = calendar[Calendar.MONTH]
                val day = calendar[Calendar.DAY_OF_MONTH]
                val ctx = target.context
                // Without a context no picker is built or shown.
                if (ctx != null) {
                    // The picker opens on the calendar's date as it was before the cap below
                    // changes it. The fragment is the date-set listener.
                    val dp = DatePickerDialog(
                        ctx,
                        android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth,
                        target,
                        year,
                        month,
                        day,
                    )
                    // Only the year comes from the current clock. Month and day stay the
                    // calendar's own.
                    val currentYear =
                        SimpleDateFormat("yyyy").format(Date().time).toInt()
                    // The latest selectable birth date is 14 years before the current year.
                    target.calendar[currentYear - 14, month, day, 0, 0] = 0
                    // With the current year Y and calendar date M/D, the cap is Y−14, M, D. A 29
                    // February in a non-leap target year rolls over to 1 March on a lenient
                    // Calendar.
                    dp.datePicker.maxDate = calendar.time.time
                    val window = dp.window
                    if (window != null) {
                        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                    // The picker is shown only after maxDate is set.
                    dp.show()
                }
            }
            11 -> {
                target as GrillFragment
                val vm = target.viewModel
                vm.analyticsManager.trackButtonClick("emisora", "Cambiar emisora", true)
                vm.events.l(GrillTransition.ChangeStation)
            }
            12 -> {
                t5_2.l(target as SearchFragment).navigateUp()
            }
            13 -> {
                target as LowDelayDialogFragment
                val vm = target.viewModel
                // The cast throws if showLiveData holds no LowDelayShow state.
                val isEnable =
                    (vm.showLiveData.value as LowDelayDialogState.LowDelayShow).isEnable
                // When low delay is disabled, a delay of 0 is reported.
                val delay = if (isEnable) vm.getDelayState().seconds else 0
                val result = LowDelayDialogTransition.Result()
                result.delay = delay
                vm.events.l(result)
                // The result is emitted before the dialog is dismissed.
                target.dismiss()
            }
            14 -> {
                // A null target does nothing. A non-null target that is not a function fails at
                // the cast.
                @Suppress("UNCHECKED_CAST")
                (target as (() -> Any?)?)?.invoke()
            }
            else -> {
                t5_2.l(target as UnsubscribeFragment).navigateUp()
            }
        }
    }
}
