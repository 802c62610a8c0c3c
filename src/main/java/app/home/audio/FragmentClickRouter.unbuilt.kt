// Branches of FragmentClickRouter whose kinds nothing in the tree constructs, kept verbatim from the first commit. Kept out of the build (pom: **/*.unbuilt.kt).

package app.home.audio

import androidx.navigation.fragment.findNavController
import app.binding.ToggleSectionsBinding
import app.location.LocationTransition
import com.nordetor.ser.presentation.screens.register.RegisterFragment
import com.nordetor.ser.presentation.screens.register.RegisterTransition
import io.didomi.sdk.hc_2
import io.didomi.sdk.ud_2

            /**
             * Kind 4 sends ToOnboardingV1 only when the origin's obVersion is exactly "V1". Any
             * other value, including "v1" or an empty string, leads to ToOnboarding.
             */
            4 -> {
                target as WelcomeAppFragment
                val vm = target.viewModel
                val version = target.origin.obVersion

                vm.events.send(if (version != "V1") WelcomeTransition.ToOnboarding else WelcomeTransition.ToOnboardingV1)
            }
            /**
             * Kind 5 sends Continue on the location view model.
             */
            5 -> {
                target as LocationFragment
                val vm = target.viewModel
                vm.events.send(LocationTransition.Continue)
            }
            /**
             * Kind 10 sets showTitleOnResume before anything is sent. It then sends
             * StartConfiguration with the password and email of the view model's validation, and
             * tracks the event after sending.
             */
            10 -> {
                target as RegisterFragment
                target.showTitleOnResume = true
                val vm = target.viewModel
                val pass = vm.getValidation().password
                val email = vm.getValidation().email
                vm.events.send(RegisterTransition.StartConfiguration(pass, email))
                target.viewModel.trackEvent("inicio configuración", "inicio configuración", true)
            }
            /**
             * Kind 19 swaps two sections. If the second content is visible, the first opens with
             * its arrow turned to 180 and the second closes with its arrow turned to 0; otherwise
             * the reverse happens. After any click, exactly one content is visible.
             */
            19 -> {
                target as ToggleSectionsBinding
                if (target.secondContent.visibility == View.VISIBLE) {
                    target.firstArrow.animate().rotation(180f).start()
                    target.firstContent.visibility = View.VISIBLE
                    target.secondArrow.animate().rotation(0f).start()
                    target.secondContent.visibility = View.GONE
                } else {
                    target.firstArrow.animate().rotation(0f).start()
                    target.firstContent.visibility = View.GONE
                    target.secondArrow.animate().rotation(180f).start()
                    target.secondContent.visibility = View.VISIBLE
                }
            }

            /**
             * Kinds 12 to 16 each pass the target and the clicked view to a static method of the
             * target's own class.
             */
            12 -> f2_2.w0(target as f2_2, v)
            13 -> hc_2.w0(target as hc_2, v)
            14 -> io.didomi.sdk.notice.ctv.a_2.z0(target as io.didomi.sdk.notice.ctv.a_2, v)
            15 -> TVPreferencesDialogActivity.S(target as TVPreferencesDialogActivity, v)
            16 -> ud_2.w0(target as ud_2, v)
            /**
             * Kind 6 moves up the station search screen's navigation stack.
             */
            6 -> {
                target as RadioStationSearchFragment
                target.findNavController().navigateUp()
            }
