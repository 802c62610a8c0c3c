package com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment

import app.dialog.GeneralDialog

/**
 * The grill page's names for its callbacks: the push dialog's confirm button (the dialog's primary
 * click hands on to onSubscribeConfirmed), the page's transitions, and the pager's hooks it leaves
 * empty.
 */
interface GrillPageCallbacks : GeneralDialog.NotificationsPromptListener {
    fun onSubscribeConfirmed(dialog: GeneralDialog)
    fun onTransitionChanged(state: GrillViewPagerFragmentTransition)
    fun onPageChanged(i: Int)
    fun enableSwipeRefresh()

    override fun onPrimaryClick(dialog: GeneralDialog) = onSubscribeConfirmed(dialog)
}
