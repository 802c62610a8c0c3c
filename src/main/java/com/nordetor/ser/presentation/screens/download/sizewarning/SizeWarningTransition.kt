package com.nordetor.ser.presentation.screens.download.sizewarning

import app.presentation.register.ScreenTransition

/**
 * Transitions of SizeWarningFragment: Close dismisses the warning.
 */
sealed class SizeWarningTransition : ScreenTransition.Success() {
    object Close : SizeWarningTransition()
}
