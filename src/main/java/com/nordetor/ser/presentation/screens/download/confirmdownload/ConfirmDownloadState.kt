package com.nordetor.ser.presentation.screens.download.confirmdownload

import com.nordetor.ser.presentation.SERState

/**
 * State of ConfirmDownloadDialog: the texts depend only on the delete mode, so there is no state
 * to render.
 */
sealed class ConfirmDownloadState : SERState()
