package com.nordetor.base.presentation

import android.os.Parcelable

/**
 * Parent of the entries (arguments) a screen or dialog is opened with; Parcelable so they travel in
 * a Bundle.
 */
abstract class BaseEntry : Parcelable
