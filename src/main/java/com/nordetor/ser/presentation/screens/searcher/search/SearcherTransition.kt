package com.nordetor.ser.presentation.screens.searcher.search

import app.presentation.register.ScreenTransition

sealed class SearcherTransition : ScreenTransition.Success() {
    /** Opens the articles destination of the search graph. */
    object Navigate : SearcherTransition()
}
