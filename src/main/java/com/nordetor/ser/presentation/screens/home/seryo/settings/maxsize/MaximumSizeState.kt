package com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize

import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

sealed class MaximumSizeState : SERState() {
    /** The choices of the dialog, in display order. */
    @Parcelize
    data class DataLoaded(val items: List<MaximumSizeModel>) : MaximumSizeState()
}
