/*
 * State for the main search screen: the current query text to show.
 */
package com.nordetor.ser.presentation.screens.searcher.search

import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

sealed class SearcherState: SERState() {
    @Parcelize
    data class SearchField(val field: String) : SearcherState()
}
