package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast

import app.presentation.register.ScreenTransition

/**
 * Screen transitions for the podcast grid. Loading.toShow turns the loading indicator on or off.
 */
sealed class GrillAlternativeViewHolder : ScreenTransition.Success() {
    data class OriginalPodcast(val id: String, val name: String) : GrillAlternativeViewHolder()
    data class Loading(val toShow: Boolean) : GrillAlternativeViewHolder()
}

/** toShow under the name the list screen reads it by. */
val GrillAlternativeViewHolder.Loading.loading get() = toShow
