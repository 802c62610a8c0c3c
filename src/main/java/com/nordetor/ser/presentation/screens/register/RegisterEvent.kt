package com.nordetor.ser.presentation.screens.register

import app.presentation.register.ScreenTransition

/**
 * Transitions of the registration: progress on/off, the outcomes of a registration or social
 * login, and NotRegisteredByRs with the data the complete-data screen needs.
 */
sealed class RegisterEvent : ScreenTransition.Success() {
    data class RegisterProgressState(val show: Boolean) : RegisterEvent()
    data class Loading(val show: Boolean) : RegisterEvent()
    object RegisteredUser : RegisterEvent()
    object GenericError : RegisterEvent()
    object ActivationPending : RegisterEvent()
    object LoginFailed : RegisterEvent()
    object Continue : RegisterEvent()
    object EmptyPrivacyPreferences : RegisterEvent()
    data class NotRegisteredByRs(
        val birthday: String,
        val mail: String,
        val snuserid: String,
        val document: String?,
        val tokenSocial: String,
        val prod: String,
        val origin: String
    ) : RegisterEvent()
}
