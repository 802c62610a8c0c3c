package com.nordetor.ser.presentation.components.contextualdialog

/**
 * The contextual menu sheet as the personal zone's audio list opens it: the same sheet, with that
 * screen's names for the callbacks (Listener).
 */
class ContextualDialogBottomSheet : ContextualDialogTransition() {

    /**
     * The audio list's callbacks. The sheet's own callbacks are handed to them: the download toggle
     * to onToggleActivated, the remove row to onRemove, the alert toggle to onActivationChanged,
     * share to onShare, and the navigation rows to the screen's openers.
     */
    interface Listener : ContextualDialogTransition.Listener {
        fun onItemLongClick(item: ContextualDialogViewEntry)
        fun onSectionSelected(item: ContextualDialogViewEntry)
        fun onSectionClick(item: ContextualDialogViewEntry)
        fun onProgramClick(item: ContextualDialogViewEntry)
        fun onToggleActivated(entry: ContextualDialogViewEntry)
        fun onEmpty(position: Int)
        fun onShare(entry: ContextualDialogViewEntry, textShare: String)
        fun onDetails(entry: ContextualDialogViewEntry)
        fun onActivationChanged(entry: ContextualDialogViewEntry, typeNotification: String)
        fun onUnsupported()
        fun onRemove(entry: ContextualDialogViewEntry)
        fun onPlayError(entry: ContextualDialogViewEntry)

        override fun onSectionClicked(item: ContextualDialogViewEntry) = onSectionSelected(item)
        override fun navigateToProgramDetail(listEntry: ContextualDialogViewEntry) = onSectionClick(listEntry)
        override fun onProgramClicked(item: ContextualDialogViewEntry) = onProgramClick(item)
        override fun onActivateToggled(listEntry: ContextualDialogViewEntry) = onToggleActivated(listEntry)
        override fun onShareClicked(listEntry: ContextualDialogViewEntry, textShare: String) = onShare(listEntry, textShare)
        override fun onDetailClicked(imageEntry: ContextualDialogViewEntry) = onDetails(imageEntry)
        override fun onToggleAlert(listEntry: ContextualDialogViewEntry, item: String) = onActivationChanged(listEntry, item)
        override fun onOptionClicked(imageEntry: ContextualDialogViewEntry) = onRemove(imageEntry)
        override fun onItemClicked(item: ContextualDialogViewEntry) = Unit
        override fun onInfoClicked(imageEntry: ContextualDialogViewEntry) = Unit
    }
}
