package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio

import app.presentation.register.ScreenTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry

sealed class PodcastListTransition : ScreenTransition.Success() {
    /** Opens the date filter of the list. */
    data object OpenDateFilter : PodcastListTransition()

    /** Opens the contextual menu of an audio. */
    data class OpenMenu(val viewEntry: ContextualDialogViewEntry) : PodcastListTransition()
}
