package com.nordetor.ser.presentation.screens.onboarding

import com.nordetor.ser.presentation.SERState

/**
 * State of an onboarding screen whose content is fixed, so it has no cases.
 */
sealed class WelcomeAppActivityState : SERState()
