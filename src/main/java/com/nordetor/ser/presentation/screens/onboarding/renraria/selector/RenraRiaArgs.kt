package com.nordetor.ser.presentation.screens.onboarding.renraria.selector

/** The station selector's arguments (its "renraRiaEntry"), under the name its activity reads them by. */
typealias RenraRiaArgs = renraria.RenraRiaFragmentArgs
