package com.nordetor.ser.presentation.components.contextualdialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The contextual menu sheet of an audio, programme or section (save, download, share...). Its
 * entry travels in the "args" argument as a ContextualDialogViewEntry. Members are added as their
 * callers come into the build.
 */
open class ContextualDialogTransition : BottomSheetDialogFragment() {

    /** The screen that opened the sheet; the sheet's item clicks are handed to it. */
    var listener: Listener? = null

    /** What a menu row does when tapped. */
    enum class ContextualAction {
        SUBSCRIBE,
        PROGRAM,
        SAVE,
        SHARE,
        DOWNLOAD,
        CAR
    }

    /**
     * Callbacks of the sheet, with the entry it shows: the names the sheet's own click handler
     * (app/podcast/list/ContextualClickListener) calls.
     */
    interface Listener {
        fun onActivateToggled(listEntry: ContextualDialogViewEntry)
        fun onOptionClicked(imageEntry: ContextualDialogViewEntry)
        fun onProgramClicked(item: ContextualDialogViewEntry)
        fun onItemClicked(item: ContextualDialogViewEntry)
        fun navigateToProgramDetail(listEntry: ContextualDialogViewEntry)
        fun onSectionClicked(item: ContextualDialogViewEntry)
        fun onInfoClicked(imageEntry: ContextualDialogViewEntry)
        fun onDetailClicked(imageEntry: ContextualDialogViewEntry)
        fun onShareClicked(listEntry: ContextualDialogViewEntry, textShare: String)
        fun onToggleAlert(listEntry: ContextualDialogViewEntry, item: String)
    }
}
