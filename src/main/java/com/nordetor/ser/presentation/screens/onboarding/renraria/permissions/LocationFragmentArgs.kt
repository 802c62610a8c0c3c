package com.nordetor.ser.presentation.screens.onboarding.renraria.permissions

/** The location step's arguments: the station selector's, under the name this step reads them by. */
typealias LocationFragmentArgs = renraria.RenraRiaFragmentArgs
