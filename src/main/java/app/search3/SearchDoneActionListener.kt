/*
 * When the keyboard's Done action fires and the field holds text, the keyboard is hidden. No
 * search is started.
 */
package app.search3

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.binding.SearchDialogBinding
import com.nordetor.ser.presentation.screens.searcher.modal.SearchDialog

class SearchDoneActionListener(
    private val dialog: SearchDialog,
    private val binding: SearchDialogBinding
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE && v.text.isNotEmpty()) {
            SearchDialog.hideKeyboard(binding.searchEditText)
        }
        // Returning true for every action marks it as consumed, so the editor's default action
        // handling never runs.
        return true
    }
}
