package com.nordetor.ser.presentation.screens.fakeSplash

import com.nordetor.ser.presentation.SERState

/**
 * The splash activity's state: it shows no state of its own, its fragment does the work.
 */
sealed class FakeSplashActivityState : SERState()
