package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections

import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry

/**
 * The followed sections list's handlers of its contextual menu, under the names the screen gives
 * them; the sheet's own callbacks (ContextualDialogTransition.Listener) hand on to them: the follow
 * toggle to onFavouriteToggled, the unfollow row to onEntryTapped, share to shareEntry, and the
 * navigation rows to the screen's openers.
 */
interface SectionListMenuListener : ContextualDialogTransition.Listener {
    fun onEntryAction(entry: ContextualDialogViewEntry, action: String)
    fun onEntryViewed(entry: ContextualDialogViewEntry)
    fun onEntryLongPress(entry: ContextualDialogViewEntry)
    fun onItemPlay(item: ContextualDialogViewEntry)
    fun onIndexChanged(index: Int)
    fun onEntryTapped(entry: ContextualDialogViewEntry)
    fun onSectionOpened(item: ContextualDialogViewEntry)
    fun onSectionProgramOpened(item: ContextualDialogViewEntry)
    fun onFavouriteToggled(entry: ContextualDialogViewEntry)
    fun onProgramOpened(item: ContextualDialogViewEntry)
    fun shareEntry(entry: ContextualDialogViewEntry, textShare: String)
    fun onFragmentDismissed()

    override fun onOptionClicked(imageEntry: ContextualDialogViewEntry) = onEntryTapped(imageEntry)
    override fun navigateToProgramDetail(listEntry: ContextualDialogViewEntry) = onSectionOpened(listEntry)
    override fun onSectionClicked(item: ContextualDialogViewEntry) = onSectionProgramOpened(item)
    override fun onActivateToggled(listEntry: ContextualDialogViewEntry) = onFavouriteToggled(listEntry)
    override fun onProgramClicked(item: ContextualDialogViewEntry) = onProgramOpened(item)
    override fun onShareClicked(listEntry: ContextualDialogViewEntry, textShare: String) = shareEntry(listEntry, textShare)
    override fun onItemClicked(item: ContextualDialogViewEntry) = Unit
    override fun onInfoClicked(imageEntry: ContextualDialogViewEntry) = Unit
    override fun onDetailClicked(imageEntry: ContextualDialogViewEntry) = Unit
    override fun onToggleAlert(listEntry: ContextualDialogViewEntry, item: String) = Unit
}
