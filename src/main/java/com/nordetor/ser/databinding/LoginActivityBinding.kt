package com.nordetor.ser.databinding

/** The login screen's binding (its root and top message view): the hand-written TopMessageBinding. */
typealias LoginActivityBinding = app.binding.TopMessageBinding
