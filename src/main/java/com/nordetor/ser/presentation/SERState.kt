package com.nordetor.ser.presentation

import com.nordetor.base.presentation.BaseState

/**
 * Parent of every screen state; states are Parcelable so a screen can keep them in a Bundle. The
 * same class as BaseState, so a screen's renderState(state: BaseState) is its base's
 * renderState(state: S) with S = BaseState.
 */
typealias SERState = BaseState
