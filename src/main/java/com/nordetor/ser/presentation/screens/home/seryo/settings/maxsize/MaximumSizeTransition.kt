package com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize

import app.presentation.register.ScreenTransition

sealed class MaximumSizeTransition : ScreenTransition.Success() {
    /** The user confirmed this choice: the dialog hands it to its host and closes. */
    data class Selected(val item: MaximumSizeModel) : MaximumSizeTransition()
}
