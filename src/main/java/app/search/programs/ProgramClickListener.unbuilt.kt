// Branches of ProgramClickListener whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).
import app.base.ScopedViewModel
import app.binding.ActionCardBinding
import app.binding.GrillPagerBinding
import app.binding.ProgramDescriptionBinding
import app.binding.RegisterBinding
import app.login.UpdatePasswordCoroutine
import app.register.InvalidEmailTask
import app.register.InvalidPasswordTask
import app.register.RegisterTask
import app.ui.programs.ProgramAdapter
import com.nordetor.ser.common.entities.SectionEntity
import com.nordetor.ser.presentation.components.EditTextView
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import com.nordetor.ser.presentation.screens.login.NewPasswordDialogFragment
import com.nordetor.ser.presentation.screens.register.RegisterEvents
import com.nordetor.ser.presentation.screens.register.RegisterFragment
import detail.adapter.VideosAdapter
import io.didomi.sdk.aj_2
import io.didomi.sdk.ij_2
import io.didomi.sdk.mb_2
import io.didomi.sdk.models.InternalPurpose
import io.didomi.sdk.qi_2
import io.didomi.sdk.t6_2
import io.didomi.sdk.wi_2
import mivira.adapters.MiviRaSectionAdapter
import validation.EmailValidator
            /**
             * Kind 1 hands the clicked program model to its adapter's program click handler;
             * action2 and action3 must be an adapter and a model, or the casts throw
             * ClassCastException.
             */
            1 -> {
                (action2 as ProgramAdapter).onProgramClick(action3 as ProgramModel)
            }
            2 -> {
                // Activates the account with the entered password
                val fragment = action2 as NewPasswordDialogFragment
                val binding = action3 as ActionCardBinding
                // Email, code and key come from the dialog's entry, and only the password comes
                // from the typed field, so the update is for the account the dialog was opened
                // with.
                val viewModel = fragment.newPasswordViewModel()
                val entry = fragment.entry
                val email = entry.email
                val password = (binding.titleText as EditTextView).text
                val code = entry.code
                val key = entry.key
                val onError = viewModel::successActivationFalse
                val onSuccess = viewModel::successActivation
                val useCase = viewModel.updatePasswordUseCase
                // The view model's own methods are passed as the error and success callbacks, so
                // whichever outcome the coroutine reaches is reported back to the same view model.
                val task = UpdatePasswordCoroutine(useCase, email, code, key, password, onError, onSuccess, null)
                ScopedViewModel.launch(useCase, null, task, 3)
            }
            3 -> {
                val fragment = action2 as RegisterFragment
                val binding = action3 as RegisterBinding
                val viewModel = fragment.registerViewModel()
                val mail = binding.emailInput.text
                val pwd = binding.passwordInput.text
                val product = fragment.origin.product
                val origin = fragment.origin.origin
                // Product and origin are written into the register state before anything else, so
                // the later reads of registerState().product and origin return the fragment's
                // values.
                viewModel.registerState().product = product
                viewModel.registerState().origin = origin
                val empty = viewModel.validationState().privacyPreferences.isEmpty()
                val events = viewModel.events
                // Registration goes ahead only when both preference lists are non-empty; for
                // example, 3 privacy preferences and 0 interest preferences fall to the else
                // branch, which only sends PreferencesNotLoaded.
                if (!empty && viewModel.validationState().interestPreferences.isNotEmpty()) {
                    // With nothing selected in either list, every privacy preference gets selected
                    if (viewModel.validationState().privacyPreferences.none { it.selected } &&
                        viewModel.validationState().interestPreferences.none { it.selected }
                    ) {
                        for (privacy in viewModel.validationState().privacyPreferences) {
                            privacy.selected = true
                        }
                    }
                    val analytics = viewModel.analytics
                    // The start event is tracked before the email and password are checked, so it
                    // is sent even when validation then fails.
                    analytics.trackEvent("inicio_registro", "basico", analytics.pageType)
                    events.send(RegisterEvents.Loading(true))
                    val birthday = viewModel.registerState().birthday
                    val preferences = viewModel.preferences()
                    val name = viewModel.userName()
                    val surname = viewModel.userSurname()
                    val gender = viewModel.userGender()
                    val prod = viewModel.registerState().product
                    val registerOrigin = viewModel.registerState().origin
                    val onError = viewModel::errorRegister
                    val onSuccess = viewModel::success
                    val useCase = viewModel.registerUseCase
                    // The email is checked first, so an invalid email launches InvalidEmailTask
                    // whatever the password is.
                    if (!EmailValidator.isValid(mail)) {
                        ScopedViewModel.launch(useCase, null, InvalidEmailTask(onError, null), 3)
                    } else if (pwd.length >= 8 && pwd.length <= 20) {
                        val task = RegisterTask(
                            useCase, mail, birthday, pwd, preferences, name, surname, gender,
                            prod, registerOrigin, onError, onSuccess, null
                        )
                        ScopedViewModel.launch(useCase, null, task, 3)
                    } else {
                        ScopedViewModel.launch(useCase, null, InvalidPasswordTask(onError, null), 3)
                    }
                    // The entered email and password are stored in the validation state after any
                    // of the three tasks is launched, including the invalid ones.
                    viewModel.validationState().email = mail
                    viewModel.validationState().password = pwd
                } else {
                    events.send(RegisterEvents.PreferencesNotLoaded)
                }
                // This tracking call runs on both branches, including when the preferences have
                // not loaded.
                fragment.registerViewModel().trackAction("inicio registro", "inicio registro", true)
            }
            4 -> {
                // Kinds 4 to 6 only cast action2 and action3 and pass them, with the clicked view
                // v, to static functions of other classes.
                aj_2.e(action2 as wi_2.a_2, action3 as ij_2.d_2, v)
            }
            5 -> {
                mb_2.y0(action2 as mb_2, action3 as InternalPurpose, v)
            }
            6 -> {
                qi_2.A0(action2 as qi_2, action3 as t6_2, v)
            }
            7 -> {
                val fragment = action2 as GrillViewPagerFragment
                val binding = action3 as GrillPagerBinding
                // The grill is reloaded for the station, day and position the fragment already
                // holds.
                fragment.grillViewModel().loadGrill(fragment.grillStation, fragment.grillDay, fragment.grillPosition)
                // INVISIBLE hides the error layout but keeps its space in the layout, unlike GONE.
                binding.errorLayout.visibility = View.INVISIBLE
            }
            8 -> {
                (action2 as MiviRaSectionAdapter).fragment?.openSection(action3 as SectionEntity)
            }
