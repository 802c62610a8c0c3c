package com.nordetor.ser.presentation.screens.register

import app.presentation.register.ScreenTransition
import com.nordetor.ser.presentation.entities.PreferencesPrivacy

/**
 * Transitions of the complete-data screen: the loading dialog, the privacy choices to show
 * (consents and oppositions), a failed registration or login, a generic error, the end of the
 * flow (Close) and a finished registration (Success).
 */
sealed class CompleteDataTransition : ScreenTransition.Success() {
    object ShowLoading : CompleteDataTransition()
    object HideLoading : CompleteDataTransition()
    data class ShowPreferences(
        val consents: ArrayList<PreferencesPrivacy>,
        val opposites: ArrayList<PreferencesPrivacy>
    ) : CompleteDataTransition()
    object LoginFailed : CompleteDataTransition()
    object ShowError : CompleteDataTransition()
    object Close : CompleteDataTransition()
    object Success : CompleteDataTransition()
}
