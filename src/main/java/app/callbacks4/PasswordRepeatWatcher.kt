/*
 * After each edit of the repeat field, recomputes the repeat-password flags on the dialog's view
 * model and emits them; the before and on-change callbacks do nothing.
 */
package app.callbacks4

import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import app.validation.PasswordValidator
import com.nordetor.ser.presentation.screens.login.NewPasswordDialogFragment
import com.nordetor.ser.presentation.screens.login.newPasswordEditText
import com.nordetor.ser.presentation.screens.login.repeatPasswordEditText

class PasswordRepeatWatcher(
    private val fragment: NewPasswordDialogFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val repeatPasswordWidget = fragment.binding.repeatPasswordEditText
        val repeatPasswordVisibilityTransformation =
            repeatPasswordWidget.binding.editText.transformationMethod
        // With no transformation method set, nothing is validated or emitted.
        if (repeatPasswordVisibilityTransformation != null) {
            val viewModel = fragment.viewModel
            val password = fragment.binding.newPasswordEditText.text
            val passwordRepeat = repeatPasswordWidget.text
            viewModel.validation.isRepeatPasswordValid = PasswordValidator.isValid(passwordRepeat)
            // The match compares the two texts with equals, so "abc1" against "abc1" gives true.
            viewModel.validation.passwordsMatch = password == passwordRepeat
            // The visibility flag is refreshed only while the repeat entry is invalid and
            // otherwise keeps its last value; it is true whenever the field is not masked by the
            // shared password transformation.
            if (!viewModel.validation.isRepeatPasswordValid) {
                viewModel.validation.isRepeatPasswordVisible =
                    repeatPasswordVisibilityTransformation != PasswordTransformationMethod.getInstance()
            }
            viewModel.emitValidation()
        }
    }
}
