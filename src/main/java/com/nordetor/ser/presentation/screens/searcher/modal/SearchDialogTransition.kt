/*
 * Close, the only transition, is a ScreenTransition.Success that closes the search dialog.
 */
package com.nordetor.ser.presentation.screens.searcher.modal

import app.presentation.register.ScreenTransition

sealed class SearchDialogTransition : ScreenTransition.Success() {
    /** Closes the search dialog. */
    object Close : SearchDialogTransition()
}
