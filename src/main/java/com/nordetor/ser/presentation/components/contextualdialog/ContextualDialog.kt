package com.nordetor.ser.presentation.components.contextualdialog

/**
 * The contextual menu sheet as the programme detail opens it: the same sheet, with that screen's
 * names for the row actions (IconSection) and for the callbacks (Listener).
 */
class ContextualDialog : ContextualDialogTransition() {

    /** The row actions under the programme detail's names. */
    object IconSection {
        val SUBSCRIBE = ContextualAction.SUBSCRIBE
        val SAVE = ContextualAction.SAVE
        val SHARE = ContextualAction.SHARE
        val DOWNLOAD = ContextualAction.DOWNLOAD
        val CAR = ContextualAction.CAR
        val WHATSAPP = ContextualAction.WHATSAPP
        val MAIL = ContextualAction.MAIL
    }

    /** The row actions under the names the personal zone's audio menu uses. */
    object ActionType {
        val SAVE = ContextualAction.SAVE
        val SHARE = ContextualAction.SHARE
        val DOWNLOAD = ContextualAction.DOWNLOAD
    }

    /**
     * The programme detail's callbacks. The sheet's own callbacks are handed to them: a follow or
     * save toggle goes to onSubscribeClick for a programme or section and to onSaveClick for an
     * audio or video; the download row to onDownloadClick; "go to programme" to
     * onGoToProgramClick; a section or item row to onPodcastClick; share to onShareClick. The
     * WhatsApp and mail rows open their apps from the sheet itself.
     */
    interface Listener : ContextualDialogTransition.Listener {
        fun onShareClick(entry: ContextualDialogViewEntry, textShare: String)
        fun onPositionSelected(position: Int)
        fun onCloseClick()
        fun onCarClick(item: ContextualDialogViewEntry)
        fun onSubscribeClick(entry: ContextualDialogViewEntry)
        fun onSaveClick(entry: ContextualDialogViewEntry)
        fun onGoToProgramClick(item: ContextualDialogViewEntry)
        fun onPodcastClick(entry: ContextualDialogViewEntry)
        fun onWhatsappClick(item: ContextualDialogViewEntry)
        fun onMailClick(item: ContextualDialogViewEntry)
        fun onFavouriteClick(entry: ContextualDialogViewEntry, screenName: String)
        fun onDownloadClick(entry: ContextualDialogViewEntry)
        fun onPermissionsRejected()
        fun onPermissionsGranted()

        override fun onActivateToggled(listEntry: ContextualDialogViewEntry) {
            if (listEntry.typeElement == "program" || listEntry.typeElement == "section") {
                onSubscribeClick(listEntry.followState())
            } else {
                onSaveClick(listEntry)
            }
        }

        // The sheet hands the row's new state (kind 3 branch 10); onDownloadClick reads the state
        // shown (activated: downloaded, so delete), as the row's "Eliminar descarga" is selected.
        override fun onOptionClicked(imageEntry: ContextualDialogViewEntry) =
            onDownloadClick(imageEntry.apply { isActivated = !isActivated })

        override fun onProgramClicked(item: ContextualDialogViewEntry) = onGoToProgramClick(item)

        override fun onItemClicked(item: ContextualDialogViewEntry) = onPodcastClick(item)

        override fun navigateToProgramDetail(listEntry: ContextualDialogViewEntry) = onGoToProgramClick(listEntry)

        override fun onSectionClicked(item: ContextualDialogViewEntry) = onPodcastClick(item)

        override fun onInfoClicked(imageEntry: ContextualDialogViewEntry) = Unit

        override fun onDetailClicked(imageEntry: ContextualDialogViewEntry) = Unit

        override fun onShareClicked(listEntry: ContextualDialogViewEntry, textShare: String) =
            onShareClick(listEntry, textShare)

        override fun onToggleAlert(listEntry: ContextualDialogViewEntry, item: String) = Unit
    }
}
