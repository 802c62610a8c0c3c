package app.download.confirm

import app.presentation.register.ScreenTransition

/**
 * Transitions of ConfirmDownloadDialog: Loading tells the dialog that the download (or the delete)
 * has started, so it closes.
 */
sealed class ConfirmDownloadTransition : ScreenTransition.Success() {
    object Loading : ConfirmDownloadTransition()
}
