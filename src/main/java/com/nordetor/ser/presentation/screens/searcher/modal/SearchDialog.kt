/*
 * A search screen: the user types a query, and confirming it writes the text into the shared
 * search handler's searchField and closes the screen. Every close, whether from cancel or from a
 * search, goes through the view model's transition channel as Close. handleTransition answers
 * Close by hiding the keyboard and navigating up. Suggestions arrive as PossibleSearches state and
 * are fed to the results list's adapter, which also gets a reference back to this dialog.
 */
package com.nordetor.ser.presentation.screens.searcher.modal

import app.search3.SearchDoneActionListener
import app.search3.SearchSubmitActionListener
import app.search.ui.SearchResultsAdapter
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import app.presentation.register.BaseFragment
import com.nordetor.ser.databinding.SearchDialogLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchDialog : BaseFragment<SearchDialogState, SearchDialogTransition, SearchDialogLayoutBinding>() {

    override val viewModel: SearchDialogViewModel by viewModel()
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> SearchDialogLayoutBinding
        get() = SearchDialogLayoutBinding::inflate

    override fun initView() {
        binding?.apply {
            // Cancel does not navigate directly; it posts Close so that the keyboard-hiding path
            // in handleTransition runs.
            cancelDialogSearch.setOnClickListener { viewModel.transition.value = SearchDialogTransition.Close }
            clearTextField.setOnClickListener { searchField.setText("") }
            buttonSearch.setOnClickListener {
                // Sends the field's current text, even an empty one, to setSearchText.
                setSearchText(searchField.text.toString())
            }
            searchField.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        // The clear button shows only while the field holds at least one
                        // character; null and empty text both hide it.
                        clearTextField.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                }
            )
            // The second editor action listener replaces the first one.
            searchField.setOnEditorActionListener(SearchDoneActionListener(this@SearchDialog, this))
            searchField.setOnEditorActionListener(
                SearchSubmitActionListener(
                    this@SearchDialog,
                    this
                )
            )
        }
        // Starts the list empty and attaches this dialog to the adapter before any
        // PossibleSearches state arrives.
        showPredictions(emptyList())
        binding?.let {
            it.searchField.apply {
                // Focus comes first and then SHOW_IMPLICIT, so the keyboard opens on the search
                // field as the dialog appears.
                requestFocus()
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(
                        this,
                        InputMethodManager.SHOW_IMPLICIT
                    )
            }
        }
    }

    /**
     * HIDE_IMPLICIT_ONLY hides only a keyboard that was not forced open, which matches the
     * SHOW_IMPLICIT request in initView.
     */
    private fun hideKeyboard(editText: EditText) {
        editText.clearFocus()
        (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    companion object {
        /** The same keyboard hiding for the search field's action listeners. */
        fun hideKeyboard(editText: EditText) {
            editText.clearFocus()
            (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    override fun renderState(state: SearchDialogState) {
        when (state) {
            is SearchDialogState.PossibleSearches -> {
                showPredictions(state.searches)
                binding?.apply {
                    // The container is hidden for an empty list, so zero suggestions leave no
                    // empty panel.
                    bottomContainer.visibility =
                        if (state.searches.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun handleTransition(transition: SearchDialogTransition) {
        when (transition) {
            is SearchDialogTransition.Close -> {
                binding?.let { hideKeyboard(it.searchField) }
                findNavController().navigateUp()
            }
        }
    }

    fun setSearchText(text: String) {
        // SearcherViewModel collects the handler's searchField to fill the main search screen's
        // field.
        viewModel.searchManager.searchField.value = text
        viewModel.transition.value = SearchDialogTransition.Close
    }

    fun showPredictions(search: List<String>) {
        // Both steps are skipped when the binding is gone or when the list's adapter is not a
        // SearchResultsAdapter.
        binding?.let {
            (it.bottomList.adapter as? SearchResultsAdapter)?.submitList(search)
            (it.bottomList.adapter as? SearchResultsAdapter)?.searchDialog = this
        }
    }
}
