package com.nordetor.base.presentation

import android.os.Parcelable

/**
 * Parent of the states a screen renders; Parcelable so the view model can save them in a Bundle
 * ("state0", "state1"...) and restore them.
 */
abstract class BaseState : Parcelable
