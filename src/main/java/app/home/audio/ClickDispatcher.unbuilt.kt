// Branches of ClickDispatcher whose kinds nothing in the tree constructs, kept verbatim from the first commit. Kept out of the build (pom: **/*.unbuilt.kt).

package app.home.audio

import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.o_2
import com.nordetor.ser.presentation.screens.home.seryo.myinterests.MyInterestsTransition
import com.nordetor.ser.presentation.screens.register.RegisterFragment
import onboarding.OnboardingFragment
import onboarding.OnboardingTransition

            /**
             * Kind 0 puts the view model's audio models into its update state, or an empty list
             * when they are null, and empties the podcast mode. It then sets that same state
             * object back on the live data.
             */
            0 -> {
                target as PodcastListFragment
                val vm = target.viewModel
                val state = vm.updateState
                state.audioModels = vm.audioModels ?: emptyList()
                vm.updateState.podcastMode = ""
                // The state object is the one already held, but setting it still reaches the
                // observers, because LiveData does not compare the new value with the old.
                vm.updateStateLiveData.value = vm.updateState
            }
            /**
             * Kind 1 records two click events, "añadir_emisora" and then "emisora", before it
             * sends ChangeStation on the interests view model.
             */
            1 -> {
                target as MyInterestsFragment
                val vm = target.viewModel
                vm.trackClick("añadir_emisora", "perfil", true)
                vm.trackClick("emisora", "Cambiar emisora", true)
                vm.events.value = MyInterestsTransition.ChangeStation()
            }
            /**
             * Kind 3 starts Google sign-in with the fragment's activity and hands the resulting
             * task to the fragment's signInWithGoogle. The login click is tracked only after the
             * sign-in call returns.
             */
            3 -> {
                target as LoginFragment
                val activity = target.activity
                target.loginHelper.signInWithGoogle(activity) { task -> target.signInWithGoogle(task) }
                target.viewModel.trackLoginClick("inicio login", "google", true)
            }
            /**
             * Kind 4 reads the onboarding view model through value and sends it the Skip
             * transition.
             */
            4 -> {
                target as OnboardingFragment
                (target.viewModel.value as OnboardingViewModel).events.value = OnboardingTransition.Skip
            }
            /**
             * Kind 6 pauses the player held by the minimized player's view model.
             */
            6 -> {
                target as MinimizedPlayerFragment
                PlaybackPauser.pausePlayback(target.viewModel.player)
            }
            /**
             * Kind 8 calls onClick with the clicked view on each element of m, in the order of m,
             * and dismisses only after the loop. An element that is not a View.OnClickListener
             * fails its cast and throws before the dismiss.
             */
            8 -> {
                target as o_2<*>
                for (listener in target.m) {
                    (listener as View.OnClickListener).onClick(view)
                }
                target.dismiss()
            }
            /**
             * Kind 10 opens a date picker at the year, month and day held in the fragment's
             * calendar, with the fragment as its listener. Nothing is built or shown when the
             * fragment has no context.
             */
            10 -> {
                target as RegisterFragment
                val calendar = target.calendar
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH]
                val day = calendar[Calendar.DAY_OF_MONTH]
                val ctx = target.context
                if (ctx != null) {
                    val dp = DatePickerDialog(
                        ctx,
                        android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth,
                        target,
                        year,
                        month,
                        day,
                    )
                    // The year comes from formatting the current time with "yyyy" and parsing the
                    // digits. For a year N, the calendar moves to N − 14 with the same month and
                    // day, at 00:00:00.
                    val currentYear =
                        SimpleDateFormat("yyyy").format(Date().time).toInt()
                    // The latest selectable birth date is 14 years before the current year.
                    target.calendar[currentYear - 14, month, day, 0, 0] = 0
                    // calendar and target.calendar are the same object, so maxDate is the moved
                    // date rather than the date the picker was opened on.
                    dp.datePicker.maxDate = calendar.time.time
                    val window = dp.window
                    // Only a dialog that has a window gets a transparent background.
                    if (window != null) {
                        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                    dp.show()
                }
            }
            /**
             * Kind 11 tracks the change-station click on the grid view model's analytics manager
             * and then sends ChangeStation.
             */
            11 -> {
                target as GrillFragment
                val vm = target.viewModel
                vm.analyticsManager.trackButtonClick("emisora", "Cambiar emisora", true)
                vm.events.value = GrillTransition.ChangeStation
            }

            /**
             * Kind 9 only moves up the privacy screen's navigation stack.
             */
            9 -> {
                (target as PrivacyPreferencesFragment).findNavController().navigateUp()
            }
