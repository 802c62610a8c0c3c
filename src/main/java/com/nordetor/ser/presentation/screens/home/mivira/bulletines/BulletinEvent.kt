package com.nordetor.ser.presentation.screens.home.mivira.bulletines

import app.presentation.register.ScreenTransition

/** One-shot events of the daily bulletins screen. */
sealed class BulletinEvent : ScreenTransition.Success() {
    /** The station-change button: the station selector opens. */
    object ChangeStation : BulletinEvent()
}
