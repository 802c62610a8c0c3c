package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast

import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry

/**
 * The original podcasts list's handlers of its contextual menu, under the names the screen gives
 * them; the sheet's own callbacks (ContextualDialogTransition.Listener) hand on to them: the follow
 * toggle to onActivationChanged, the info row to onEntryInfoClicked, the podcast rows to
 * onPodcastClicked and onPodcastSelected, share to shareEntry.
 */
interface OriginalPodcastMenuListener : ContextualDialogTransition.Listener {
    fun onRefresh()
    fun onPodcastSelected(item: ContextualDialogViewEntry)
    fun onPositionChanged(position: Int)
    fun onActivationChanged(entry: ContextualDialogViewEntry)
    fun onEntryAction(entry: ContextualDialogViewEntry, actionId: String)
    fun onEntryLongClicked(item: ContextualDialogViewEntry)
    fun onEntryInfoClicked(entry: ContextualDialogViewEntry)
    fun onEntryOptionsClicked(entry: ContextualDialogViewEntry)
    fun onEntryMenuOpened(entry: ContextualDialogViewEntry)
    fun onPodcastClicked(item: ContextualDialogViewEntry)
    fun shareEntry(entry: ContextualDialogViewEntry, textShare: String)

    override fun onDetailClicked(imageEntry: ContextualDialogViewEntry) = onPodcastSelected(imageEntry)
    override fun onActivateToggled(listEntry: ContextualDialogViewEntry) = onActivationChanged(listEntry)
    override fun onInfoClicked(imageEntry: ContextualDialogViewEntry) = onEntryInfoClicked(imageEntry)
    override fun onOptionClicked(imageEntry: ContextualDialogViewEntry) = onEntryOptionsClicked(imageEntry)
    override fun onItemClicked(item: ContextualDialogViewEntry) = onPodcastClicked(item)
    override fun onShareClicked(listEntry: ContextualDialogViewEntry, textShare: String) = shareEntry(listEntry, textShare)
    override fun navigateToProgramDetail(listEntry: ContextualDialogViewEntry) = Unit
    override fun onSectionClicked(item: ContextualDialogViewEntry) = Unit
    override fun onToggleAlert(listEntry: ContextualDialogViewEntry, item: String) = Unit
}
