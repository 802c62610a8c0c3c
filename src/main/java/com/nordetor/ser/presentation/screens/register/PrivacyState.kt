package com.nordetor.ser.presentation.screens.register

import com.nordetor.ser.presentation.SERState

/**
 * State of the privacy preferences screen; its lists live in RegisterViewModel, so it has no
 * cases.
 */
sealed class PrivacyState : SERState()
