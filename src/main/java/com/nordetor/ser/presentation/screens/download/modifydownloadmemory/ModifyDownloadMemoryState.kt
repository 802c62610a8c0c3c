package com.nordetor.ser.presentation.screens.download.modifydownloadmemory

import com.nordetor.ser.presentation.SERState

/**
 * State of DownloadMemoryDialog (download storage limit reached): nothing to render.
 */
sealed class ModifyDownloadMemoryState : SERState()
