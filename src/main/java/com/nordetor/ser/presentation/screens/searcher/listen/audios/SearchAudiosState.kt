package com.nordetor.ser.presentation.screens.searcher.listen.audios

import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

sealed class SearchAudiosState : SERState() {
    /** The query the episodes tab searches for. */
    @Parcelize
    data class UpdateSearch(val text: String) : SearchAudiosState()
}
