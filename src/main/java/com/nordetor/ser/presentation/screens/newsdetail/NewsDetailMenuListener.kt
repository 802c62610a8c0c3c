/*
 * Adapts the contextual sheet's callbacks to the news detail screen's own handler names. Each
 * override of ContextualDialogTransition.Listener passes its arguments unchanged to one abstract
 * method, so an implementer writes only the abstract methods and the sheet never sees the screen's
 * names. Nothing is stored, and each call is a single pass-through.
 */
package com.nordetor.ser.presentation.screens.newsdetail

import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry

/**
 * The news detail's handlers of its audio menu, under the names the screen gives them; the sheet's
 * own callbacks (ContextualDialogTransition.Listener) hand on to them: the save toggle to
 * onSaveToggled, the alert toggle to onContextualItemChanged, "go to programme" to onGoToProgram.
 */
interface NewsDetailMenuListener : ContextualDialogTransition.Listener {
    /**
     * Reached from onShareClicked with the sheet's share text as it came.
     */
    fun onContextualShare(contextualDialogViewEntry: ContextualDialogViewEntry, textShare: String)
    fun onContextualItemChanged(contextualDialogViewEntry: ContextualDialogViewEntry, changedMessage: String)
    fun onNotImplemented()
    fun onItemSwiped(contextualDialogViewEntry: ContextualDialogViewEntry)
    fun onItemDragged(contextualDialogViewEntry: ContextualDialogViewEntry)
    fun onItemAction(contextualDialogViewEntry: ContextualDialogViewEntry)
    fun onGoToProgram(item: ContextualDialogViewEntry)
    fun onItemSelected(item: ContextualDialogViewEntry)
    fun onItemRemoved(item: ContextualDialogViewEntry)
    fun onItemOpened(item: ContextualDialogViewEntry)
    fun onSaveToggled(contextualDialogViewEntry: ContextualDialogViewEntry)

    /**
     * Kotlin lets an interface carry these bodies, so an implementing class can still override any
     * of them to skip the forwarding.
     */
    override fun onShareClicked(listEntry: ContextualDialogViewEntry, textShare: String) = onContextualShare(listEntry, textShare)
    override fun onToggleAlert(listEntry: ContextualDialogViewEntry, item: String) = onContextualItemChanged(listEntry, item)
    /**
     * The sheet's programme click lands in onItemSwiped and its section click in onItemDragged, so
     * code for those clicks goes in those two handlers.
     */
    override fun onProgramClicked(item: ContextualDialogViewEntry) = onItemSwiped(item)
    override fun onSectionClicked(item: ContextualDialogViewEntry) = onItemDragged(item)
    override fun onOptionClicked(imageEntry: ContextualDialogViewEntry) = onItemAction(imageEntry)
    /**
     * Programme navigation is a separate route from onProgramClicked above and ends in
     * onGoToProgram.
     */
    override fun navigateToProgramDetail(listEntry: ContextualDialogViewEntry) = onGoToProgram(listEntry)
    override fun onItemClicked(item: ContextualDialogViewEntry) = onItemSelected(item)
    /**
     * Info lands in onItemRemoved and detail in onItemOpened.
     */
    override fun onInfoClicked(imageEntry: ContextualDialogViewEntry) = onItemRemoved(imageEntry)
    override fun onDetailClicked(imageEntry: ContextualDialogViewEntry) = onItemOpened(imageEntry)
    override fun onActivateToggled(listEntry: ContextualDialogViewEntry) = onSaveToggled(listEntry)
}
