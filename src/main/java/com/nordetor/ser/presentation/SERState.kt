package com.nordetor.ser.presentation

import com.nordetor.base.presentation.BaseState

/**
 * Parent of every screen state; states are Parcelable so a screen can keep them in a Bundle.
 */
abstract class SERState : BaseState()
