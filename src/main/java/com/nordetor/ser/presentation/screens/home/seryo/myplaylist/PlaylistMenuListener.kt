package com.nordetor.ser.presentation.screens.home.seryo.myplaylist

import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry

/**
 * The playlist's handlers of its audio menu, under the names the screen gives them; the sheet's own
 * callbacks (ContextualDialogTransition.Listener) hand on to them: the download row to
 * onItemActivationToggled, the info row to onShareInfoRequested.
 */
interface PlaylistMenuListener : ContextualDialogTransition.Listener {
    fun onItemActivationToggled(entry: ContextualDialogViewEntry)
    fun onItemDownloadClicked(item: ContextualDialogViewEntry)
    fun onItemShareClicked(item: ContextualDialogViewEntry)
    fun onItemSaveClicked(item: ContextualDialogViewEntry)
    fun onShareInfoRequested(entry: ContextualDialogViewEntry, textInfo: String)
    fun onItemLongClicked(entry: ContextualDialogViewEntry)
    fun onItemSelected(entry: ContextualDialogViewEntry)
    fun onDragStarted()
    fun onPositionChanged(position: Int)

    override fun onOptionClicked(imageEntry: ContextualDialogViewEntry) = onItemActivationToggled(imageEntry)
    override fun onInfoClicked(imageEntry: ContextualDialogViewEntry) = onShareInfoRequested(imageEntry, "")
    override fun onActivateToggled(listEntry: ContextualDialogViewEntry) = Unit
    override fun navigateToProgramDetail(listEntry: ContextualDialogViewEntry) = Unit
    override fun onSectionClicked(item: ContextualDialogViewEntry) = Unit
    override fun onDetailClicked(imageEntry: ContextualDialogViewEntry) = Unit
    override fun onToggleAlert(listEntry: ContextualDialogViewEntry, item: String) = Unit
}
