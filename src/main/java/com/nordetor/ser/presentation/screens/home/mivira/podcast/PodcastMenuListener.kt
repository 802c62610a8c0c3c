/*
 * Gives the podcast detail one listener for both the contextual sheet and the notifications
 * prompt. Each default override below forwards a sheet or dialog callback to one of the
 * screen-named abstract methods, so an implementer writes only those and the routing stays in one
 * place.
 */
package com.nordetor.ser.presentation.screens.home.mivira.podcast

import app.dialog.GeneralDialog
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry

/**
 * The podcast detail's handlers of its contextual menus and dialogs, under the names the screen
 * gives them; the sheet's own callbacks (ContextualDialogTransition.Listener) and the dialog's
 * positive button hand on to them: the follow/save toggle to onSubscriptionToggled (a podcast) or
 * onSaveToggled, download/delete to onEntryAction, the alert toggle to onNotificationToggled.
 */
interface PodcastMenuListener : ContextualDialogTransition.Listener, GeneralDialog.NotificationsPromptListener {
    fun openProgramDetail(item: ContextualDialogViewEntry)
    fun onDownloadAction(entry: ContextualDialogViewEntry)
    fun onEntryAction(entry: ContextualDialogViewEntry)
    fun onSaveToggled(entry: ContextualDialogViewEntry)
    fun onSubscriptionToggled(entry: ContextualDialogViewEntry)
    fun shareEntry(entry: ContextualDialogViewEntry, textShare: String)
    fun onNotificationToggled(entry: ContextualDialogViewEntry, text: String)
    /**
     * No default override in this interface calls onItemSelected or onReload.
     */
    fun onItemSelected(position: Int)
    fun onSecondaryClickItem(item: ContextualDialogViewEntry)
    fun onDeleteItem(item: ContextualDialogViewEntry)
    fun onGoToItem(item: ContextualDialogViewEntry)
    /**
     * Reached from the onSecondaryClick override below, which passes the dialog itself through.
     */
    fun onPrimaryClickSecondary(dialog: GeneralDialog)
    fun onReload()

    /**
     * The match on typeElement is exact and case-sensitive. Only "podcast" takes the follow path,
     * with the entry passed through followState(); any other value, empty included, goes to
     * onSaveToggled with the entry as is.
     */
    override fun onActivateToggled(listEntry: ContextualDialogViewEntry) =
        if (listEntry.typeElement == "podcast") onSubscriptionToggled(listEntry.followState()) else onSaveToggled(listEntry)

    override fun onOptionClicked(imageEntry: ContextualDialogViewEntry) = onEntryAction(imageEntry)
    override fun onInfoClicked(imageEntry: ContextualDialogViewEntry) = onDownloadAction(imageEntry)
    /**
     * onProgramClicked and navigateToProgramDetail both end in openProgramDetail, so changing that
     * one method changes both paths.
     */
    override fun onProgramClicked(item: ContextualDialogViewEntry) = openProgramDetail(item)
    override fun navigateToProgramDetail(listEntry: ContextualDialogViewEntry) = openProgramDetail(listEntry)
    override fun onItemClicked(item: ContextualDialogViewEntry) = onGoToItem(item)
    override fun onSectionClicked(item: ContextualDialogViewEntry) = onSecondaryClickItem(item)
    override fun onDetailClicked(imageEntry: ContextualDialogViewEntry) = onDeleteItem(imageEntry)
    override fun onShareClicked(listEntry: ContextualDialogViewEntry, textShare: String) = shareEntry(listEntry, textShare)
    override fun onToggleAlert(listEntry: ContextualDialogViewEntry, item: String) = onNotificationToggled(listEntry, item)
    override fun onSecondaryClick(dialog: GeneralDialog) = onPrimaryClickSecondary(dialog)
}
