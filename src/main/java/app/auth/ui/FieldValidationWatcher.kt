/*
 * Runs field validation after each text edit and pushes the outcome to the owning fragment's view
 * model. The before-change and on-change callbacks are empty, and all the work happens in
 * afterTextChanged. That method casts the target according to type, so a fragment that does not
 * match the type throws ClassCastException.
 */
package app.auth.ui

import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import app.presentation.register.BaseFragment
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberFragment
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberState
import com.nordetor.ser.presentation.screens.register.RegisterFragment

/**
 * Validates input as it is typed. A [type] of 0 serves the password remember screen,
 * any other value the repeated password field of the register screen.
 */
class FieldValidationWatcher(
    private val target: BaseFragment,
    private val type: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0 -> {
                val viewModel = (target as PasswordRememberFragment).viewModel
                // A null Editable becomes the string "null" here, and that string is what gets
                // validated.
                val text = s.toString()
                viewModel.state.value = PasswordRememberState.ValidationState(viewModel.validator.isValid(text))
            }

            else -> (target as RegisterFragment).binding?.let {
                val editText = it.repeatPasswordInput
                val transformationMethod = editText.binding.editText.transformationMethod
                // Without a transformation method the edit is ignored and nothing is published.
                transformationMethod ?: return
                val viewModel = target.viewModel
                val password = it.passwordInput.text
                val passwordRepeat = editText.text
                val validation = viewModel.validation
                validation.isPasswordRepeatValid = viewModel.validator.isValid(passwordRepeat)
                viewModel.validation.passwordsMatch = password == passwordRepeat
                // Visibility is refreshed only when the repeated password is invalid. It counts as
                // visible whenever the field does not use the shared password transformation
                // instance.
                if (!viewModel.validation.isPasswordRepeatValid) {
                    viewModel.validation.isPasswordRepeatVisible =
                        transformationMethod != PasswordTransformationMethod.getInstance()
                }
                viewModel.publishValidation()
            }
        }
    }
}
