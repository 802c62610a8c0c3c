package download.memory

import app.presentation.register.ScreenTransition

/**
 * Transitions of DownloadMemoryDialog: close it after the ok button, or go to the download
 * settings.
 */
sealed class DownloadMemoryTransition : ScreenTransition.Success() {
    object PlayerCloseEvent : DownloadMemoryTransition()
    object Navigate : DownloadMemoryTransition()
}
