package com.nordetor.ser.presentation.screens.fakeSplash

import com.nordetor.ser.presentation.SERState

/**
 * The splash screen's state: the splash shows no state of its own, only transitions.
 */
abstract class FakeSplashFragmentState : SERState()
