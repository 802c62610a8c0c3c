package com.nordetor.ser.presentation.screens.home.calrerio

import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry

/**
 * The cover's handlers of its contextual menus, under the names the screen gives them; the sheet's
 * own callbacks (ContextualDialogTransition.Listener) hand on to them: download/delete to
 * onDownloadClick with the row's new state (activated: download), share to onShareClick, the
 * item and programme rows to onPlayClick and onGoToProgramClick. The follow/save toggle goes to
 * onFavoriteClick with the tag its menu was shown with (the screen's onActivateToggled).
 */
interface CoverMenuListener : ContextualDialogTransition.Listener {
    fun onFavoriteClick(contextualDialogViewEntry: ContextualDialogViewEntry, tag: String)
    fun onDownloadClick(contextualDialogViewEntry: ContextualDialogViewEntry)
    fun onShareClick(entry: ContextualDialogViewEntry, textShare: String)
    fun onSaveClick(item: ContextualDialogViewEntry)
    fun onHideClick(entry: ContextualDialogViewEntry)
    fun onUnsubscribeClick(entry: ContextualDialogViewEntry)
    fun onPlayClick(item: ContextualDialogViewEntry)
    fun onSubscribeClick(entry: ContextualDialogViewEntry)
    fun onGoToProgramClick(item: ContextualDialogViewEntry)
    fun onDismiss(item: ContextualDialogViewEntry)

    override fun onOptionClicked(imageEntry: ContextualDialogViewEntry) = onDownloadClick(imageEntry)
    override fun onShareClicked(listEntry: ContextualDialogViewEntry, textShare: String) = onShareClick(listEntry, textShare)
    override fun onItemClicked(item: ContextualDialogViewEntry) = onPlayClick(item)
    override fun onProgramClicked(item: ContextualDialogViewEntry) = onGoToProgramClick(item)
    override fun navigateToProgramDetail(listEntry: ContextualDialogViewEntry) = onGoToProgramClick(listEntry)
    override fun onInfoClicked(imageEntry: ContextualDialogViewEntry) = Unit
    override fun onSectionClicked(item: ContextualDialogViewEntry) = Unit
    override fun onDetailClicked(imageEntry: ContextualDialogViewEntry) = Unit
    override fun onToggleAlert(listEntry: ContextualDialogViewEntry, item: String) = Unit
}
