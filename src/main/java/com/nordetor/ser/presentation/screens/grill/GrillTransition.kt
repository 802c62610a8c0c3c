package com.nordetor.ser.presentation.screens.grill

import app.presentation.register.ScreenTransition

/**
 * Navigation from the grill screen: to the station picker.
 */
sealed class GrillTransition : ScreenTransition.Success() {

    object OpenRenraRia : GrillTransition()
}
