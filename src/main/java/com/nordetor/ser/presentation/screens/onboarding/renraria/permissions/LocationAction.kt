package com.nordetor.ser.presentation.screens.onboarding.renraria.permissions

import app.presentation.register.ScreenTransition

/**
 * Transitions of the location-permission step: ask for the permission, go on to the next step,
 * or end the station selector.
 */
sealed class LocationAction : ScreenTransition.Success() {
    object RequestPermission : LocationAction()
    object Next : LocationAction()
    object Finish : LocationAction()
}
