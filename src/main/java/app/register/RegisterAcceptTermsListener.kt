/*
 * Copies the registration terms checkbox state into the view model's validation, calls
 * updateValidation so it can act on the new flag, then tracks the change as an analytics event.
 */
package app.register

import android.widget.CompoundButton

import com.nordetor.ser.presentation.screens.register.RegisterFragment

class RegisterAcceptTermsListener(
    val fragment: RegisterFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        button: CompoundButton?,
        isChecked: Boolean,
    ) {
        val viewModel = fragment.viewModel
        viewModel.validation.termsAccepted = isChecked
        viewModel.updateValidation()
        fragment.viewModel.trackEvent("Acepto condiciones", "Check aceptar condiciones", isChecked)
    }
}
