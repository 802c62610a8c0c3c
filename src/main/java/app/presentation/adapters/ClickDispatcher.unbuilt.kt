// Branches of ClickDispatcher whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.presentation.adapters

import androidx.navigation.fragment.findNavController
import location.LocationEvent
import passwordtoggle.ManageSectionsRef
import app.preferences.ModificationRequestAction
import scopes.ScopeLauncher
import userinfo.UserInfoUiEntity

            /**
             * Kind 1 saves the edited profile. It takes the birthday from the fragment and the
             * photo URL from the view model's lazily provided user info; reading Lazy.value builds
             * that info if needed. The request is launched through ScopeLauncher on the view
             * model's register scope.
             */
            1 -> {
                val target = target as EditProfileFragment
                val viewModel = target.viewModel
                val birthday = target.birthday
                val photoUrl = ((viewModel.userInfoProvider as Lazy<*>).value as UserInfoUiEntity).dataInfo.getPhotoUrl()
                // Both adapters wrap view model methods by name and JVM signature.
                // unsuccessModification takes the ErrorEntity, and successModification takes the
                // String result.
                val onError = CallbackAdapter(1, viewModel, EditProfileViewModel::class.java, "unsuccessModification", "unsuccessModification(Lcom/nordetor/serdata/entities/ErrorEntity;)V", 0, 1)
                val onSuccess = ReferenceCallbackAdapter(1, viewModel, EditProfileViewModel::class.java, "successModification", "successModification(Ljava/lang/String;)V", 0, 1)
                val register = viewModel.register
                ScopeLauncher.launch(
                    register,
                    null,
                    ModificationRequestAction(register, photoUrl, birthday, onError, onSuccess, null),
                    3
                )
            }

            /**
             * Kind 6 sets the event with value, not postValue, so it relies on click handlers
             * running on the main thread.
             */
            6 -> {
                val target = target as LocationFragment
                val viewModel = target.viewModel
                viewModel.events.value = LocationEvent.ActionClicked
            }

            /**
             * Kind 16 toggles whether the password field shows its text. Nothing happens when the
             * field is null.
             */
            16 -> {
                val ref = target as ManageSectionsRef
                val editText = ref.passwordField
                if (editText != null) {
                    // Swapping the transformation method redraws the text and can move the cursor.
                    // The selection end is read first and restored afterwards, and -1, meaning no
                    // selection, is skipped.
                    val selectionEnd: Int = editText.getSelectionEnd()
                    if (editText.getTransformationMethod() is PasswordTransformationMethod) {
                        editText.setTransformationMethod(null)
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    ref.refresh()
                }
            }

            /**
             * Kind 3 flips passwordVisible on the same validation object and assigns it to the
             * live data again. Setting the value notifies observers even when the object has not
             * changed.
             */
            3 -> {
                val target = target as NewPasswordDialogFragment
                val viewModel = target.viewModel
                viewModel.validation.passwordVisible = !viewModel.validation.passwordVisible
                viewModel.validationLiveData.value = viewModel.validation
            }
            /**
             * Kind 5 leaves the welcome screen with an Origin entry built from the fragment's
             * origin and false, passed under the "entryArg" key.
             */
            5 -> {
                val target = target as WelcomeAppFragment
                val navController = target.findNavController()
                val origin = OnboardingTypeEntry.Origin(target.origin, false)
                val bundle = NavArgsBundles.newBundle(navController)
                // The check is made on the class, not the instance. Parcelable is preferred, then
                // Serializable, and a class that is neither fails with
                // UnsupportedOperationException before any navigation.
                if (Parcelable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                    bundle.putParcelable("entryArg", origin)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                        throw UnsupportedOperationException(
                            OnboardingTypeEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("entryArg", origin as Serializable)
                }
                navController.navigate(2131361957, bundle)
            }
            /**
             * Kind 10 unselects every opposition entry and selects every consent entry, then goes
             * back. A null adapter skips both lists, but the screen still navigates up.
             */
            10 -> {
                val target = target as PrivacyPreferencesFragment
                val adapter = target.adapter
                if (adapter != null) {
                    val iterator = adapter.oppositionList.iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as PreferencesPrivacy).setSelected(false)
                    }
                }
                val adapter2 = target.adapter
                if (adapter2 != null) {
                    val iterator2 = adapter2.consentList.iterator()
                    while (iterator2.hasNext()) {
                        (iterator2.next() as PreferencesPrivacy).setSelected(true)
                    }
                }
                val navController = target.findNavController()
                navController.navigateUp()
            }
