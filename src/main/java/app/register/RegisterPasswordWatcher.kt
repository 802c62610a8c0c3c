/*
 * Revalidates the registration password after every edit: afterTextChanged checks the password
 * with PasswordValidator, compares it with the repeat field and calls updateValidation, while the
 * other two TextWatcher callbacks do nothing. The whole update is skipped when the fragment has no
 * binding or the password field has no transformation method.
 */
package app.register

import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod

import app.binding.RegisterBinding

import com.nordetor.ser.presentation.components.EditTextView
import com.nordetor.ser.presentation.screens.register.RegisterFragment
import com.nordetor.ser.presentation.screens.register.RegisterState
import com.nordetor.ser.presentation.screens.register.RegisterViewModel2

import app.validation.PasswordValidator

class RegisterPasswordWatcher(
    val fragment: RegisterFragment,
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val binding = fragment.binding as RegisterBinding?
        if (binding != null) {
            val passwordView: EditTextView = binding.passwordEditText
            val transformationMethod = passwordView.binding.editText.transformationMethod
            // When this check skips the update, passwordValid and passwordsMatch keep their
            // previous values.
            if (transformationMethod != null) {
                val viewModel: RegisterViewModel2 = fragment.viewModel
                val password = passwordView.text
                val passwordRepeat = binding.passwordRepeatEditText.text
                val validation: RegisterState.Validation = viewModel.validation
                validation.passwordValid = PasswordValidator.isValid(password)
                viewModel.validation.passwordsMatch = password == passwordRepeat
                // An invalid password records whether it is currently shown in plain text
                if (!viewModel.validation.passwordValid) {
                    // A valid password leaves passwordVisible at whatever value it last held.
                    viewModel.validation.passwordVisible = transformationMethod != PasswordTransformationMethod.getInstance()
                }
                // This runs after all flags are written, so it sees the results of this edit.
                viewModel.updateValidation()
            }
        }
    }
}
