package com.nordetor.ser.presentation.components.dialog.countdownDialog

import com.nordetor.ser.presentation.SERState

/** State of the autoplay countdown dialog: it draws no state, its content comes from remote config. */
sealed class CountdownDialogState : SERState()
