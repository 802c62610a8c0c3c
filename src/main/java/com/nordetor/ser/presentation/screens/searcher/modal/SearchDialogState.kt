/*
 * The search dialog's state has one case: the list of predictions it shows under its search field.
 */
package com.nordetor.ser.presentation.screens.searcher.modal

import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

sealed class SearchDialogState : SERState() {
    /** Search predictions shown under the field. */
    @Parcelize
    data class PossibleSearches(val searches: List<String>) : SearchDialogState()
}
