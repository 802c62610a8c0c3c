package com.nordetor.ser.presentation.components.dialog.lowdelaydialog

import app.presentation.register.ScreenTransition

sealed class LowDelayDialogTransition : ScreenTransition.Success() {
    /**
     * The delay (seconds) the user accepted; 0 when low delay is off. The accept click posts it as
     * a Result, the dialog reads it as a Success in seconds.
     */
    open class Success : LowDelayDialogTransition() {
        var delay: Int = 0
        val seconds: Int get() = delay
    }

    class Result : Success()
}
