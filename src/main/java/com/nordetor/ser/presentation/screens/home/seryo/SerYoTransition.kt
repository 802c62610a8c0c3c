package com.nordetor.ser.presentation.screens.home.seryo

import app.presentation.register.ScreenTransition

/**
 * Navigation of the "SER yo" area: the registration entries (podcast or interests origin), back to
 * the welcome screen, the radio-station picker, and which pair of tabs was selected.
 */
sealed class SerYoTransition : ScreenTransition.Success() {
    object ToPodRegistration : SerYoTransition()
    object ToIntRegistration : SerYoTransition()
    object ToBack : SerYoTransition()
    object ToRadioStations : SerYoTransition()
    object FirstTabsSelected : SerYoTransition()
    object LastTabsSelected : SerYoTransition()
}
