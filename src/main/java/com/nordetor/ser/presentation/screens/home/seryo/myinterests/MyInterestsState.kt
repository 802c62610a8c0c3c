package com.nordetor.ser.presentation.screens.home.seryo.myinterests

import com.nordetor.ser.presentation.SERState

/** States of the "my interests" screen (none is rendered yet beyond the station selection). */
sealed class MyInterestsState : SERState()
