package com.nordetor.ser.presentation.screens.home.seryo.myinterests

import app.presentation.register.ScreenTransition

/** One-off results of the "my interests" screen. */
sealed class MyInterestsTransition : ScreenTransition.Success() {
    /** The user asked to change the followed station: the host opens the station search. */
    class ChangeStation : MyInterestsTransition()
}
