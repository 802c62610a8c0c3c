package com.nordetor.ser.presentation.screens.home.mivira.programs.sections

import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry

/**
 * The section detail's handlers of its contextual menus, under the names the screen gives them;
 * the sheet's own callbacks (ContextualDialogTransition.Listener) hand on to them: the follow/save
 * toggle to onSubscribeToggled (a section) or onSaveClicked, download/delete to onFavoriteToggled,
 * the alert toggle to onAlertShown, and the navigation rows to the screen's openers.
 */
interface SectionMenuListener : ContextualDialogTransition.Listener {
    fun onSubscribeToggled(item: ContextualDialogViewEntry)
    fun onSaveClicked(item: ContextualDialogViewEntry)
    fun onDownloadClicked(item: ContextualDialogViewEntry)
    fun onFavoriteToggled(item: ContextualDialogViewEntry)
    fun onItemSelected(item: ContextualDialogViewEntry)
    fun onAlertShown(item: ContextualDialogViewEntry, text: String)
    fun onOpenEpisodes(item: ContextualDialogViewEntry)
    fun onOpenSection(item: ContextualDialogViewEntry)
    fun notImplemented()
    fun onAnyItemClicked(absoluteAdapterPosition: Int)

    override fun onActivateToggled(listEntry: ContextualDialogViewEntry) =
        if (listEntry.typeElement == "section") onSubscribeToggled(listEntry.followState()) else onSaveClicked(listEntry)

    // The sheet hands the download row's new state (ContextualClickListener kind 3, branch 10);
    // onFavoriteToggled reads the state shown (activated: downloaded, so delete).
    override fun onOptionClicked(imageEntry: ContextualDialogViewEntry) {
        imageEntry.isActivated = !imageEntry.isActivated
        onDownloadClicked(imageEntry)
        onFavoriteToggled(imageEntry)
    }

    override fun onItemClicked(item: ContextualDialogViewEntry) = onItemSelected(item)
    override fun navigateToProgramDetail(listEntry: ContextualDialogViewEntry) = onOpenEpisodes(listEntry)
    override fun onSectionClicked(item: ContextualDialogViewEntry) = onOpenSection(item)
    override fun onInfoClicked(imageEntry: ContextualDialogViewEntry) = onItemSelected(imageEntry)
    override fun onDetailClicked(imageEntry: ContextualDialogViewEntry) = onItemSelected(imageEntry)
    override fun onToggleAlert(listEntry: ContextualDialogViewEntry, item: String) = onAlertShown(listEntry, item)
}
