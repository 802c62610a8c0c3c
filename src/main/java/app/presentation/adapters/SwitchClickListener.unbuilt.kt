// Branches of SwitchClickListener whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.presentation.adapters

import androidx.navigation.fragment.findNavController
import app.location.LocationState
import app.util.TextFormatter
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramItem
import com.nordetor.ser.presentation.screens.register.PrivacyPreferencesState
import com.nordetor.ser.presentation.screens.register.RegisterFragment
import dialogs.showDialog

            /**
             * Kind 2 flips checked on the validation object and assigns it to validationLiveData
             * again, so observers run even though the object is the same.
             */
            2 -> {
                val fragment: NewPasswordDialogFragment = this.target as NewPasswordDialogFragment
                val viewModel = fragment.viewModel
                viewModel.getValidation().checked = !viewModel.getValidation().checked
                viewModel.validationLiveData.value = viewModel.getValidation()
            }

            /**
             * Kind 4 moves the location screen to ActivatePermissions and reports the click to
             * analytics through the view model's analytics.
             */
            4 -> {
                val fragment = this.target as LocationFragment
                val viewModel = fragment.viewModel
                viewModel.stateLiveData.value = LocationState.ActivatePermissions
                AnalyticsManager.trackEvent(
                    viewModel.analytics, "Activar permisos", "Activar permisos", true,
                    null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, 524280
                )
            }

            /**
             * Kind 8 only posts a state; the privacy preferences screen's observer performs the
             * return to onboarding.
             */
            8 -> {
                val fragment: PrivacyPreferencesFragment = this.target as PrivacyPreferencesFragment
                fragment.viewModel.stateLiveData.value = PrivacyPreferencesState.BackToOnBoarding
            }
            /**
             * Kind 9 opens the legal terms summary dialog under the tag "privacyPolicy".
             */
            9 -> {
                val fragment: RegisterFragment = this.target as RegisterFragment
                fragment.showDialog(SummaryLegalTermsDialog(), "privacyPolicy")
            }

            /**
             * Kind 17 forwards a programme click with its section, the date and hour joined by " a
             * ", its section and bulletin ids, and the item itself.
             */
            17 -> {
                val programItem = this.target as ProgramItem
                val dateFormatted = TextFormatter.join(programItem.date, " a ", programItem.hour)
                // A row without a listener ignores the click, and return leaves the handler before
                // the cast.
                val listener = programItem.listener ?: return
                (listener as ProgramItem.Listener).onProgramClick(
                    programItem.section,
                    dateFormatted,
                    programItem.sectionId,
                    programItem.bulletinId,
                    programItem
                )
            }

            /**
             * Kind 3 here performs the same navigation as ClickDispatcher's kind 5, an Origin
             * entry under "entryArg". Only the way the bundle is obtained differs.
             */
            3 -> {
                val fragment: WelcomeAppFragment = this.target as WelcomeAppFragment
                val navController = fragment.findNavController()
                val origin = OnboardingTypeEntry.Origin(fragment.origin, false)
                val bundle = E0.a_2.i(navController)
                // Parcelable is preferred, then Serializable. Any other entry class throws before
                // navigate is reached.
                if (Parcelable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                    bundle.putParcelable("entryArg", origin)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                        throw UnsupportedOperationException(
                            OnboardingTypeEntry::class.java.name
                                .plus(" must implement Parcelable or Serializable or must be an Enum.")
                        )
                    }
                    bundle.putSerializable("entryArg", origin as Serializable)
                }
                navController.navigate(2131361957, bundle)
            }
