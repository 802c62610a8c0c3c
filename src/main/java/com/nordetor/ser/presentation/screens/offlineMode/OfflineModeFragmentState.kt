package com.nordetor.ser.presentation.screens.offlineMode

import com.nordetor.ser.presentation.SERState

/**
 * State of OfflineModeFragment: the screen's data comes through OfflineViewModel.uiData, so there
 * is no state to render.
 */
sealed class OfflineModeFragmentState : SERState()
