package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs

import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry

/**
 * The followed programmes list's handlers of its contextual menu, under the names the screen gives
 * them; the sheet's own callbacks (ContextualDialogTransition.Listener) hand on to them: the follow
 * toggle to onNotificationToggle, the unfollow row to onFollowClick, share to onShare, and the
 * navigation rows to the screen's openers.
 */
interface ProgramListMenuListener : ContextualDialogTransition.Listener {
    fun onDismiss(entry: ContextualDialogViewEntry?)
    fun onNotificationToggle(entry: ContextualDialogViewEntry?)
    fun onOpenSection(item: ContextualDialogViewEntry)
    fun onFollowClick(entry: ContextualDialogViewEntry?)
    fun onShare(entry: ContextualDialogViewEntry?, textShare: String)
    fun onOpenPodcast(item: ContextualDialogViewEntry)
    fun onOpenSectionDetail(item: ContextualDialogViewEntry)
    fun onOpenProgram(item: ContextualDialogViewEntry)
    fun onClose()
    fun onPositionChanged(position: Int)
    fun onMenuOpened(entry: ContextualDialogViewEntry?)
    fun onExtra(entry: ContextualDialogViewEntry?, extra: String?)

    override fun onActivateToggled(listEntry: ContextualDialogViewEntry) = onNotificationToggle(listEntry)
    override fun navigateToProgramDetail(listEntry: ContextualDialogViewEntry) = onOpenSection(listEntry)
    override fun onOptionClicked(imageEntry: ContextualDialogViewEntry) = onFollowClick(imageEntry)
    override fun onShareClicked(listEntry: ContextualDialogViewEntry, textShare: String) = onShare(listEntry, textShare)
    override fun onDetailClicked(imageEntry: ContextualDialogViewEntry) = onOpenPodcast(imageEntry)
    override fun onSectionClicked(item: ContextualDialogViewEntry) = onOpenSectionDetail(item)
    override fun onProgramClicked(item: ContextualDialogViewEntry) = onOpenProgram(item)
    override fun onItemClicked(item: ContextualDialogViewEntry) = Unit
    override fun onInfoClicked(imageEntry: ContextualDialogViewEntry) = Unit
    override fun onToggleAlert(listEntry: ContextualDialogViewEntry, item: String) = Unit
}
