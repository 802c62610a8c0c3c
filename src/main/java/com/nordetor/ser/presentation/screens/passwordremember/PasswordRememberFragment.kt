/*
 * Runs the password-recovery screen, where the user types an email address and asks for a recovery
 * mail. Each edit to the field goes to the view model's validateEmail, whose ValidationState comes
 * back to renderState to toggle the submit button and the field's opacity. Submitting, or the
 * confirmation dialog's resend action, runs the send-mail use case with the view model's errorMail
 * and success as callbacks. The ResetState they publish is either shown as a red message under the
 * field or turned into a transition, and handleTransition then shows the confirmation dialog or
 * asks the hosting LoginActivity to show an error.
 */
package com.nordetor.ser.presentation.screens.passwordremember

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import base.BaseFragment
import com.nordetor.ser.R
import com.nordetor.ser.databinding.PasswordRememberLayoutBinding
import com.nordetor.ser.presentation.screens.login.LoginActivity
import app.dialog.GeneralDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordRememberFragment(
) : BaseFragment<PasswordRememberState, PasswordRememberTransition, PasswordRememberLayoutBinding>(),
    GeneralDialog.NotificationsPromptListener {

    override val viewModel: PasswordRememberViewModel by viewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PasswordRememberLayoutBinding =
        PasswordRememberLayoutBinding::inflate

    override fun initView() {
        binding?.run {
            // Starts dimmed, matching the empty-field look, because the watcher only fires once
            // the text changes.
            emailField.setAlphaView(.5f)
            submitButton.setOnClickListener {
                viewModel.trackButton("Recuperar contraseña", "Recibir mail", true)
                // The typed text is sent with two empty strings. The outcome arrives only through
                // errorMail or success, which publish a ResetState.
                viewModel.sendMail.execute(
                    emailField.text.toString(),
                    "", "",
                    viewModel::errorMail,
                    viewModel::success
                )
            }

            // Finishes the whole host activity rather than just leaving this fragment.
            closeButton.setOnClickListener { requireActivity().finish() }

            emailField.setTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Revalidates on every edit, so clearing the last character publishes
                    // mailEmpty = true and disables submit again.
                    viewModel.validateEmail(s.toString())
                }

            })
        }
    }

    override fun renderState(state: PasswordRememberState) {
        when (state) {
            is PasswordRememberState.ValidationState -> {
                binding?.submitButton?.isEnabled = !state.mailEmpty
                binding?.run {
                    // Both branches reset the message to white with no text, which clears any red
                    // error left by an earlier ResetState. They differ only in opacity, 0.5 when
                    // empty and 1 otherwise.
                    if (state.mailEmpty) {
                        context?.let {
                            emailField.setMessage(
                                ContextCompat.getColor(it, R.color.white),
                                ""
                            )
                            emailField.setAlphaView(.5f)
                        }
                    } else {
                        context?.let {
                            emailField.setMessage(
                                ContextCompat.getColor(it, R.color.white),
                                ""
                            )
                            emailField.setAlphaView(1f)
                        }
                    }
                }
            }
            is PasswordRememberState.ResetState -> {
                // Success is not drawn here. It is posted as MailSent so that handleTransition
                // opens the confirmation dialog.
                if (state.resetOk) viewModel.events.setValue(PasswordRememberTransition.MailSent)
                else {
                    binding?.run {
                        // Codes come from errorMail: 1 means not registered and 2 means another
                        // service error. It gives -1 when the error is not a service error, and -1
                        // or any other code falls to WrongCredentials.
                        when (state.error) {
                            1 -> {
                                val message = resources.getString(R.string.passwordForget_user_not_registered)
                                context?.let {
                                    emailField.setMessage(
                                        ContextCompat.getColor(it, R.color.red),
                                        message
                                    )
                                }
                            }
                            2 -> {
                                val message = resources.getString(R.string.passwordForget_other_error)
                                context?.let {
                                    emailField.setMessage(
                                        ContextCompat.getColor(it, R.color.red),
                                        message
                                    )
                                }
                            }
                            else -> viewModel.events.setValue(PasswordRememberTransition.WrongCredentials)
                        }
                    }
                    // Keeps this state object marked as failed once its error has been shown. A later
                    // render of the same object shows its error again.
                    state.resetOk = false
                }
            }
        }
    }

    override fun handleTransition(transition: PasswordRememberTransition) {
        // WrongCredentials casts the activity to LoginActivity, so this fragment must be hosted
        // there.
        when (transition) {
            is PasswordRememberTransition.MailSent -> {
                val resend_message_title = resources.getString(R.string.passwordHasBeenSend_title)
                val resend_message_body = resources.getString(R.string.passwordHasBeenSend_body)
                val resend_message_confirmButton = resources.getString(R.string.passwordHasBeenSend_confirmButton)

                val passwordDialog = GeneralDialog(
                    title = resend_message_title,
                    body = resend_message_body,
                    buttonOkText = resend_message_confirmButton,
                    buttonCancelText = "",
                    hasToShowX = true
                )

                // onPause looks up and dismisses the dialog by this same tag.
                showDialog(
                    this@PasswordRememberFragment,
                    passwordDialog,
                    "sendMail_ok"
                )

                viewModel.analyticsManager.trackScreen("Te hemos enviado email confirmacion")
            }
            is PasswordRememberTransition.WrongCredentials -> {
                (activity as LoginActivity).showError(
                    R.color.red,
                    "El correo o la contraseña no son correctos, revisa los datos introducidos"
                )
            }
        }
    }

    /**
     * Cancelling the dialog deliberately does nothing.
     */
    override fun onDialogCancel(dialog: GeneralDialog) {
    }

    /**
     * Repeats the submit request with the field's current text. Nothing is sent or tracked once
     * the binding is gone or the text is null.
     */
    override fun resendConfirmationEmail(dialog: GeneralDialog) {
        binding?.let {
            it.emailField.text?.let { text ->
                viewModel.sendMail.execute(
                    text,
                    "",
                    "",
                    viewModel::errorMail,
                    viewModel::success
                )
                viewModel.trackButton(
                    "Enviar email de confirmación nuevamente",
                    "Enviar email de confirmación nuevamente",
                    true
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the confirmation dialog whenever the screen pauses, so it is not shown again on
        // return.
        findDialog(this, "sendMail_ok")?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen on every resume, including returns from the background.
        viewModel.analyticsManager.trackScreen("Recuperar contraseña")
    }
}
