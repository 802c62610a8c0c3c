/*
 * After each edit of the new-password field, rewrites its validity flag, the match flag and, when
 * invalid, its visibility flag on the dialog's view model, then emits them.
 */
package app.callbacks4

import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import app.validation.PasswordValidator
import com.nordetor.ser.presentation.screens.login.NewPasswordDialogFragment
import com.nordetor.ser.presentation.screens.login.newPasswordEditText
import com.nordetor.ser.presentation.screens.login.repeatPasswordEditText

class PasswordWatcher(
    private val fragment: NewPasswordDialogFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val newPasswordWidget = fragment.binding.newPasswordEditText
        val newPasswordVisibilityTransformation = newPasswordWidget.binding.editText.transformationMethod
        // A null transformation method skips the update, leaving the earlier flags in place.
        if (newPasswordVisibilityTransformation != null) {
            val viewModel = fragment.viewModel
            val password = newPasswordWidget.text
            val passwordRepeat = fragment.binding.repeatPasswordEditText.text
            viewModel.validation.isPasswordValid = PasswordValidator.isValid(password)
            // Both password watchers write passwordsMatch, so the field edited last decides it.
            viewModel.validation.passwordsMatch = password == passwordRepeat
            if (!viewModel.validation.isPasswordValid) {
                // True means the characters are shown, because the field is not using the shared
                // masking instance.
                viewModel.validation.isPasswordVisible =
                    newPasswordVisibilityTransformation != PasswordTransformationMethod.getInstance()
            }
            // Emission comes only after every flag for this edit is written.
            viewModel.emitValidation()
        }
    }
}
