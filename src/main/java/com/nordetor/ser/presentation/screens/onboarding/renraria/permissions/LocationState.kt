package com.nordetor.ser.presentation.screens.onboarding.renraria.permissions

import com.nordetor.ser.presentation.SERState

/**
 * State of the location-permission step; the step is driven by its transitions, so it has no
 * cases.
 */
sealed class LocationState : SERState()
