/*
 * When the keyboard's Search action fires, the keyboard is hidden and the field's current text,
 * even if empty, is passed to the dialog's setSearchText.
 */
package app.search3

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.binding.SearchDialogBinding
import com.nordetor.ser.presentation.screens.searcher.modal.SearchDialog

class SearchSubmitActionListener(
    private val dialog: SearchDialog,
    private val binding: SearchDialogBinding
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        var handled = false
        val currentSearchString = binding.searchEditText
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SearchDialog.hideKeyboard(currentSearchString)
            dialog.setSearchText(currentSearchString.text.toString())
            handled = true
        }
        // Stays false for any action other than Search, so the editor falls back to its default
        // handling for those.
        return handled
    }
}
