/*
 * Reacts to edits in one of two text fields, with an integer kind choosing both the branch and the
 * type the untyped owner is cast to. For kind 0 the owner is a login fragment, and each finished
 * edit sends the password field's transformation method, the field text and the edited text to the
 * view model's validateInput. Any other kind treats the owner as a search dialog binding and shows
 * or hides its clear icon and results panel as the text changes.
 */
package app.callbacks4

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.LoginFragmentBinding
import app.binding.SearchDialogBinding
import com.nordetor.ser.presentation.screens.login.LoginFragment

class FieldTextWatcher(
    private val owner: Any,
    private val kind: Int,
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = when (kind) {
        else -> onBeforeText(start, count, after, charSequence)
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = when (kind) {
        0 -> {}
        else -> onChangedCount(start, before, count, charSequence)
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                // A null binding skips validation for this edit.
                val binding = ((owner as LoginFragment).binding as LoginFragmentBinding?)?.passwordEditText
                if (binding != null) {
                    val passwordTransformationMethod = binding.binding.editText.transformationMethod
                    if (passwordTransformationMethod != null) {
                        owner.viewModel.validateInput(passwordTransformationMethod, binding.text, editable.toString())
                    }
                }
            }
            else -> onAfterText(editable)
        }
    }

    private fun onBeforeText(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun onChangedCount(start: Int, before: Int, count: Int, s: CharSequence?) {
        val binding = owner as SearchDialogBinding
        binding.ivClearSearchDialog.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The results panel turns INVISIBLE and keeps its space, while the clear icon above turns
        // GONE; typing "a" shows both.
        binding.clResults.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }
    private fun onChangedText(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun onAfterText(editable: Editable?) {}
}
