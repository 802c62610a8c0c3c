package com.nordetor.ser.presentation.components.dialog.alarmdialog

import com.nordetor.ser.presentation.SERState

/**
 * State of the sleep-timer (automatic shutdown) dialog: the dialog draws no state, it acts only
 * on its AutoOffEvent transitions.
 */
sealed class AlarmDialogState : SERState()
