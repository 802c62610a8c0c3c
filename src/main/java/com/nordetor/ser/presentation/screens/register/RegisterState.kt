package com.nordetor.ser.presentation.screens.register

import com.nordetor.ser.presentation.SERState
import com.nordetor.ser.presentation.entities.PreferencesPrivacy
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.parcelize.Parcelize

/**
 * States of the registration: Register the outcome of a registration (with the product and
 * origin it was started from), Validation the form's checks and privacy choices, LoginRS the
 * social-network login being completed.
 */
sealed class RegisterState : SERState() {
    @Parcelize
    data class Register(
        val registerOK: Boolean = true,
        val error: ErrorEntity? = null,
        var prod: String = "",
        var origin: String = ""
    ) : RegisterState()

    @Parcelize
    data class Validation(
        var empty: Boolean = true,
        var invalidEmail: Boolean = false,
        var invalidPassword: Boolean = false,
        var privacyAccepted: Boolean = false,
        var valid: Boolean = false,
        var passwordValid: Boolean = false,
        var passwordsMatch: Boolean = false,
        var passwordVisible: Boolean = false,
        var privacyOptions: List<PreferencesPrivacy> = emptyList(),
        var robinsonOptions: List<PreferencesPrivacy> = emptyList()
    ) : RegisterState()

    @Parcelize
    data class LoginRS(
        var mail: String = "",
        var snuserid: String = "",
        var document: String? = null,
        var tokenSocial: String = "",
        var birthday: String = ""
    ) : RegisterState()
}
