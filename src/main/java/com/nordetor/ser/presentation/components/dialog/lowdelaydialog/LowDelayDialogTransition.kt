package com.nordetor.ser.presentation.components.dialog.lowdelaydialog

import app.presentation.register.ScreenTransition

sealed class LowDelayDialogTransition : ScreenTransition.Success() {
    /**
     * The delay (seconds) the user accepted; 0 when low delay is off.
     */
    class Result : LowDelayDialogTransition() {
        var delay: Int = 0
    }
}
