/*
 * Runs the login screen: it wires the layout's buttons and fields to LoginViewModel, draws each
 * LoginState and turns each LoginEffect into navigation, dialogs or messages. Every keystroke in
 * either field sends both trimmed values to the view model's validator, and the resulting
 * Validation state dims or restores fields, masks the password and shows errors. Social sign-in
 * starts when the view model emits on socialSignIn; Google hands its result to onResult, which
 * calls submitCredentials and then viewModel.login. After a successful login, a missing stored
 * birthday opens a ConfirmDialog, and its callbacks finish the flow or open profile editing.
 * initView must run first, because it sets origin from the hosting LoginActivity and later code
 * reads it.
 */
package com.nordetor.ser.presentation.screens.login

import analytics.trackEvent
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.callbacks4.LoginToEditProfileAction
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.databinding.LoginLayoutBinding
import com.nordetor.ser.presentation.components.EditTextView
import com.nordetor.ser.presentation.screens.home.HomeViewEntry
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaViewEntry
import com.nordetor.ser.presentation.screens.register.CompleteViewEntry
import app.dialog.ConfirmDialog
import app.dialog.GeneralDialog
import app.loading.Loading
import app.presentation.register.BaseFragment
import dialogs.findDialog
import dialogs.showDialog
import java.io.Serializable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import auth.signin.FirebaseSignInHelper
import auth.signin.GoogleSignInHelper
import auth.signin.SignInResult
import auth.signin.SignInType
import util.ActivityNameHelper

/**
 * Implements the dialog and Firebase listener interfaces so that GeneralDialog, ConfirmDialog and
 * the Firebase helper report back to this fragment.
 */
class LoginFragment : BaseFragment<LoginState, LoginEffect, LoginLayoutBinding>(),
    GeneralDialog.NotificationsPromptListener, FirebaseSignInHelper.SignInListener, ConfirmDialog.ConfirmListener {

    /**
     * Assigned in initView, so reading it earlier throws UninitializedPropertyAccessException. Its
     * product and origin go into social logins, obVersion picks the onboarding route and
     * clickRegister triggers an immediate jump.
     */
    lateinit var origin: OriginEntity

    override val viewModel: LoginViewModel by viewModel()
    /**
     * Comes from getInstance rather than being built here. Its signInClient is signed out after
     * every sign-in result.
     */
    val loginHelper: GoogleSignInHelper = GoogleSignInHelper.getInstance()
    /**
     * Created per fragment; initView makes this fragment its listener.
     */
    val socialLoginHandler: FirebaseSignInHelper = FirebaseSignInHelper()
    /**
     * Set to true only in onUserActivationConfirmed. While it is false, a successful login with no
     * stored birthday shows the ConfirmDialog instead of finishing.
     */
    var activationChecked: Boolean = false

    /**
     * Cancelling an error dialog needs no handling on this screen.
     */
    override fun onErrorDialogCancelled(dialog: GeneralDialog) {}

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LoginLayoutBinding =
        LoginLayoutBinding::inflate


    override fun initView() {
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // LoginActivity.
        origin = (activity as LoginActivity).getOrigin()

        // Acts as a one-shot redirect to the programs screen. The flag is cleared after the jump
        // so that this entity does not trigger it a second time.
        if (origin.clickRegister){
            findNavController().navigate(R.id.loginToProgramsAction, Bundle())
            origin.clickRegister = false
        }

        binding?.run {

            //CONFIGURACION DEL TEXTO DE LA PRIVACY POLICY
            val spannableString =
                SpannableString(getString(R.string.grill_action_privacy_policy_link))
            var underlineSpan = UnderlineSpan()
            // Underlines the whole text, from 0 to its length, with no span flags.
            spannableString.setSpan(
                underlineSpan,
                0,
                spannableString.length,
                0
            )
            privacyTextView.text = spannableString
            //CONFIGURACION DEL TEXTO DE LA PRIVACY POLICY

            lasEmgField.setAlphaView(0.5f)
            lasPassword.setAlphaView(0.5f)

            loginClose.setOnClickListener { activity?.finish() }
            // The listener is set before any Facebook sign-in can start, so that sign-in always
            // has a receiver for its result.
            socialLoginHandler.listener = this@LoginFragment
            // The view model picks the network; the sign-in itself needs this screen's activity.
            viewModel.socialSignIn.observe(viewLifecycleOwner) { type ->
                when (type) {
                    // Google receives the nullable activity and uses onResult as its callback;
                    // Facebook needs a non-null activity and throws if the fragment is detached.
                    SignInType.GOOGLE -> loginHelper.signIn(activity, ::onResult)
                    SignInType.FACEBOOK -> socialLoginHandler.startSignIn(requireActivity())
                }
            }

            grillButtonFacebook.root.setOnClickListener {
                viewModel.socialSigning(SignInType.FACEBOOK)
            }
            grillButtonGeneric.setOnClickListener {
                viewModel.navigateToRegister()
            }
            grillButtonGoogle.setOnClickListener {
                viewModel.socialSigning(SignInType.GOOGLE)
            }

            grillSession.setOnClickListener {
                viewModel.launch(
                    email = lasEmgField.textValue.trim().lowercase(),
                    password = lasPassword.textValue.trim()
                )
            }
            // Normalizes the email exactly as the login button does.
            grillForgot.setOnClickListener {
                viewModel.forgotPassword(lasEmgField.textValue.trim().lowercase())
            }
            privacyTextView.setOnClickListener { viewModel.navigateToPrivacy() }
            grillKeepSessionCheckbox.setOnClickListener {
                viewModel.onKeepSessionChecked(grillKeepSessionCheckbox.isChecked)
            }
            lasPassword.binding.showPassword.setOnClickListener { viewModel.togglePasswordVisibility() }

            // Revalidates both fields, not just the one that changed. The outcome comes back
            // through renderState as a Validation state.
            lasEmgField.setTextWatcher(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    viewModel.validator.validateCharacters(
                        lasEmgField.textValue.trim(),
                        lasPassword.textValue.trim()
                    )
                }

            })

            lasPassword.setTextWatcher(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Same check as the email watcher, so typing in either field re-evaluates the
                // whole form.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.validator.validateCharacters(
                        lasEmgField.textValue.trim(),
                        lasPassword.textValue.trim()
                    )
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
        }
    }

    /**
     * Whatever field is passed in, this always tints the password eye icon and resets the
     * password's letter spacing. The given field gets an empty message in the disabled color and
     * half opacity.
     */
    fun dimField(editText: EditTextView) {
        binding?.run {
            lasPassword.context?.let {

                EditTextView.tintIcon(
                    lasPassword.binding.showPassword,
                    ContextCompat.getColor(it, R.color.grill_field_disable)
                )
                lasPassword.binding.lasEdit.setLetterSpacing(0f)

                editText.setStatus(ContextCompat.getColor(it, R.color.grill_field_disable), "")

                editText.setAlphaView(0.5f)
            }
        }
    }


    /**
     * Works like dimField but sets full opacity and leaves letter spacing alone, so the spacing
     * chosen in renderState remains.
     */
    fun restoreField(editText: EditTextView) {
        binding?.run {
            lasPassword.context?.let {

                EditTextView.tintIcon(
                    lasPassword.binding.showPassword,
                    ContextCompat.getColor(it, R.color.grill_field_disable)
                )

                editText.setStatus(ContextCompat.getColor(it, R.color.grill_field_disable), "")

                editText.setAlphaView(1f)
            }
        }
    }


    /**
     * Only request code 101 is forwarded to the Google helper; results with any other code are
     * ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 101) {
            loginHelper.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A Success result leads to login only when token, idSocial and userId are all non-null. The
     * email is passed when present and "" when not, and the first argument is always "". A missing
     * field or a Failure result emits Finish, which shows the credentials error message.
     */
    fun submitCredentials(completedOperation: SignInResult, clientId: String) {
        when (completedOperation) {
            is SignInResult.Success -> {
                val accessToken = completedOperation.token
                val idSocial = completedOperation.idSocial
                val userId = completedOperation.userId
                if (accessToken != null && idSocial != null && userId != null) {
                    if (completedOperation.email != null)
                        viewModel.login(
                            "",
                            completedOperation.email,
                            accessToken,
                            userId,
                            idSocial,
                            origin.product,
                            origin.origin
                        )
                    else
                        viewModel.login("", "", accessToken, userId, idSocial, origin.product, origin.origin)
                } else viewModel.events.value = LoginEffect.Finish
            }
            is SignInResult.Failure -> {
                viewModel.events.value = LoginEffect.Finish
            }
        }
        //cerrar cuenta de google
        loginHelper.signInClient?.signOut()

    }

    /**
     * Only Validation and Login states are drawn; any other state leaves the screen as it is.
     */
    override fun renderState(state: LoginState) {
        with(state) {
            if (this is LoginState.Validation) {
                binding?.run {


                    // Whether the session button is enabled depends only on firstValid.
                    grillSession.setEnabled(this@with.firstValid)

                    // The email field is dimmed while passwordFocus is true and restored
                    // otherwise.
                    if (this@with.passwordFocus) {
                        dimField(lasEmgField)
                    } else {
                        restoreField(lasEmgField)
                    }

                    // INVISIBLE hides the eye icon but keeps its layout space, so the field does
                    // not shift.
                    if (this@with.passwordDim) {
                        lasPassword.binding.showPassword.setVisibility(View.INVISIBLE)
                        dimField(lasPassword)
                    } else {
                        // When hasPassword is true the text shows in plain form with the eye-on
                        // icon and no extra spacing. Otherwise it is masked with the eye-off icon
                        // and 0.2 letter spacing.
                        if (this@with.hasPassword) {
                            lasPassword.context?.let {
                                ContextCompat.getDrawable(it, R.drawable.add_grill_eye_on)?.let { drawable ->
                                    lasPassword.binding.showPassword.setBackground(drawable)
                                }
                            }
                            lasPassword.binding.lasEdit.setTransformationMethod(
                                HideReturnsTransformationMethod.getInstance()
                            )
                            lasPassword.binding.lasEdit.setLetterSpacing(0f)
                        } else {

                            lasPassword.binding.lasEdit.setTransformationMethod(
                                PasswordTransformationMethod.getInstance()
                            )
                            lasPassword.binding.lasEdit.setLetterSpacing(0.2f)

                            lasPassword.context?.let {
                                ContextCompat.getDrawable(it, R.drawable.add_grill_eye_off)?.let { drawable ->
                                    lasPassword.binding.showPassword.setBackground(drawable)
                                }
                            }
                        }
                        // Whenever the password field is not dimmed, the eye icon is shown and the
                        // field is returned to full opacity.
                        lasPassword.binding.showPassword.setVisibility(View.VISIBLE)
                        restoreField(lasPassword)
                    }


                    // A false emailCheck means an email error. The flag is set back to true on the
                    // state object itself, so drawing the same object again does not repeat the
                    // error.
                    if (!this@with.emailCheck) {
                        val errorText = getString(R.string.add_err_email)
                        context?.let {
                            lasEmgField.setStatus(ContextCompat.getColor(it, com.nordetor.ser.R.color.las_error),
                                errorText)
                        }
                        this@with.emailCheck = true
                    }

                    // A password error also marks the email field red with no text, while the
                    // message goes on the password field. This flag is likewise reset on the state
                    // object.
                    if (!this@with.passwordCheck) {
                        context?.let {
                            lasEmgField.setStatus(ContextCompat.getColor(it, com.nordetor.ser.R.color.las_error), "")
                        }
                        val errorText = getString(R.string.add_err_password)
                        context?.let { context ->
                            lasPassword.setStatus(ContextCompat.getColor(context, com.nordetor.ser.R.color.las_error), errorText)
                        }
                        this@with.passwordCheck = true
                    }

                }
            } else if (this is LoginState.Login) {
                if (success) {
                    // Reads the origin again from the activity instead of using the origin field.
                    if ((activity as LoginActivity).getOrigin().overrideStation) {
                        val updateStation = viewModel.updateRadioStation
                        // The update runs as a coroutine launched on updateStation.
                        updateStation.launch { updateStation.update() }
                    }
                    // Saves the checkbox value at the moment login succeeds; a null binding saves
                    // false.
                    viewModel.sharedPreferences
                        .setKeepSession(binding?.grillKeepSessionCheckbox?.isChecked ?: false)


                    // A null or empty stored birthday shows the ConfirmDialog tagged
                    // "modify_dialog" and returns early. The flow then finishes through the
                    // dialog's callbacks instead of calling finishFromPod here.
                    if (!activationChecked) {
                        val birthday = viewModel.userPreferences.storage.preferences.getString("birthday", "")
                        if (birthday.orEmpty().isEmpty()) {
                            this@LoginFragment.showDialog(ConfirmDialog(), "modify_dialog")
                            return
                        }
                    }
                    viewModel.finishFromPod()
                }
            }
        }
    }

    /**
     * Both sign-in paths arrive here: Google through the function reference and Firebase through
     * the listener. The loading dialog found under the "loading" tag is dismissed first.
     */
    override fun onResult(result: SignInResult) {
        findDialog("loading")?.dismiss()
        submitCredentials(
            result,
            "CLIENT_ID_PLACEHOLDER"
        )
    }

    // Packs a navigation entry into the "entryArg" argument expected by the destination
    private inline fun <reified T : Any> entryArgs(entry: T): Bundle {
        val bundle = Bundle()
        // The reified type T is checked, not the runtime class of entry. Parcelable is tried
        // first, so a type that is both is stored as Parcelable. Enums pass the Serializable
        // check, and any other type throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
            bundle.putParcelable("entryArg", entry as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(T::class.java)) {
                throw UnsupportedOperationException(
                    T::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("entryArg", entry as Serializable)
        }
        return bundle
    }


    /**
     * Each LoginEffect variant maps to one navigation, dialog or message.
     */
    override fun handleViewTransition(success: LoginEffect) {
        when (success) {

            is LoginEffect.OpenHome -> {
                activity?.finish()
                findNavController().navigate(R.id.createAccountToHomeAction,
                    entryArgs<HomeViewEntry>(HomeViewEntry.HomeDotStart(1)))
            }
            is LoginEffect.OpenOnboarding -> {

                // "V1" and "V3" finish the activity and open station search with the origin, a
                // name derived from the view model's class and true. "V2" and "V4" only finish,
                // and any other value does nothing.
                when (origin.obVersion) {
                    "V1", "V3" -> {
                        activity?.finish()
                        findNavController().navigate(R.id.registerToSearchStationsAction,
                            entryArgs<RenraRiaViewEntry>(RenraRiaViewEntry.Origin(origin,
                                ActivityNameHelper.getNameValueFromClass(viewModel::class),
                                true)))
                    }
                    "V2", "V4" -> activity?.finish()
                }
            }
            is LoginEffect.ShowSuccess -> {
                findNavController().navigate(R.id.loginToProgramsAction, Bundle())
            }
            is LoginEffect.RegisterPrefill -> {

                // Every field of the effect is passed unchanged into CompleteData.
                findNavController().navigate(R.id.loginToCompleteAction,
                    entryArgs<CompleteViewEntry>(CompleteViewEntry.CompleteData(success.birthday,
                        success.email,
                        success.userId,
                        success.idSocial,
                        success.token,
                        success.product,
                        success.origin)))


            }
            is LoginEffect.Dismiss -> {
                (activity as LoginActivity)
                    .showMessage(com.nordetor.ser.R.color.las_error, "No se ha podido vincular la red social")
            }
            is LoginEffect.ShowError -> {
                findNavController().navigate(R.id.loginToModuleEntriesAction, Bundle())
            }
            is LoginEffect.ShowPasswordSetup -> {
                val title = getResources().getString(R.string.grill_session_error_password_title)
                val description = getResources().getString(R.string.grill_session_error_password)
                val actionSuccess = getResources().getString(R.string.grill_session_error_password_action)
                // This dialog cannot be cancelled and has an empty dismiss label. Its tag falls to
                // the else branch of handleDialogResult, which only dismisses it.
                val errorDialog = GeneralDialog(title = title,
                    description = description,
                    actionSuccess = actionSuccess,
                    actionDismiss = "",
                    cancelable = false)
                showDialog(errorDialog, "error_user_whitout_pwd")
            }
            is LoginEffect.ShowPendingActivation -> {
                // The analytics event is recorded before the dialog appears.
                viewModel.analyticsTracker.trackEvent("Te hemos enviado email confirmacion")

                val title = resources.getString(R.string.grill_session_error_activation_title)
                val description = resources.getString(R.string.grill_session_error_activation_msg)
                val actionSuccess = resources.getString(R.string.grill_session_error_activation_action)
                val errorDialog = GeneralDialog(title = title,
                    description = description,
                    actionSuccess = actionSuccess,
                    actionDismiss = "",
                    cancelable = true)
                // handleDialogResult matches this exact tag to resend the verification mail.
                showDialog(errorDialog, "error_pending_user_activation")
            }


            is LoginEffect.Loading -> {
                // The "loading" tag links this dialog to the dismiss calls here and in onResult.
                if (success.toShow) Loading().show(childFragmentManager, "loading")
                else findDialog("loading")?.dismiss()
            }

            // Also reached from failed or incomplete social sign-ins through submitCredentials.
            LoginEffect.Finish -> {
                (activity as LoginActivity)
                    .showMessage(com.nordetor.ser.R.color.las_error,
                        "El correo o la contrase\u00f1a no son correctos, revisa los datos introducidos")
            }
        }
    }

    /**
     * Dispatches on the dialog's tag, so tags must match those passed to showDialog.
     */
    override fun handleDialogResult(content: GeneralDialog) {
        when (content.tag) {
            "error_pending_user_activation" -> {
                val loginViewModel = viewModel
                // Calls getLoginData twice, taking the email from one call and the product from
                // the other. The view model's errorMail and successMail receive the outcome.
                val email = loginViewModel.getLoginData().email
                val product = loginViewModel.getLoginData().product
                loginViewModel.sendMailVerificationUseCase.execute(
                    email,
                    false,
                    product,
                    loginViewModel::errorMail,
                    loginViewModel::successMail
                )
            }
            else -> {
                // Any other tag just closes the dialog.
                content.dismiss()
            }
        }
    }

    /** The birthday prompt closed by back or a touch outside: the login ends as on declining. */
    override fun onDismissed(dialog: ConfirmDialog) = viewModel.finishFromPod()

    /**
     * Ends the login the same way as onDismissed and onDialogConfirmed.
     */
    override fun onModifyDialogConfirmed(dialog: ConfirmDialog) {
        dialog.dismiss()
        viewModel.finishFromPod()
    }

    /**
     * Opens profile editing with true and the origin's obVersion. Setting activationChecked makes
     * the next successful login skip the birthday prompt.
     */
    override fun onUserActivationConfirmed(dialog: ConfirmDialog) {
        dialog.dismiss()
        val action = LoginToEditProfileAction(true, origin.obVersion)
        findNavController().navigate(action)
        activationChecked = true
    }

    /**
     * Closes the dialog before finishing the login through the view model.
     */
    override fun onDialogConfirmed(dialog: ConfirmDialog) {
        dialog.dismiss()
        viewModel.finishFromPod()
    }
}
