package com.nordetor.ser.presentation.screens.offlineMode

import com.nordetor.ser.presentation.SERState

/**
 * State of OfflineModeActivity: the screen only reacts to transitions (player sheet), so there is
 * no state to render.
 */
sealed class OfflineModeActivityState : SERState()
