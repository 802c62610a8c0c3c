package com.nordetor.ser.presentation.screens.login

import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

/**
 * States of the login screens. Login holds the data of the last login attempt; a Login posted to
 * the screen means the login succeeded. Validation holds the field checks of the e-mail/password
 * form; Register the password kept for the login that follows an account activation.
 */
sealed class LoginState : SERState() {
    @Parcelize
    data class Login(
        var email: String = "",
        var userId: String = "",
        var idSocial: String = "",
        var token: String = "",
        var birthday: String = "",
        var product: String = "",
        var origin: String = "",
        var success: Boolean = true
    ) : LoginState()

    @Parcelize
    data class Validation(
        var passwordEmpty: Boolean = true,
        var mailEmpty: Boolean = true,
        var enabled: Boolean = false,
        var showPassword: Boolean = false,
        var credentialsValid: Boolean = true,
        var emailValid: Boolean = true,
        var passwordFocus: Boolean = false
    ) : LoginState() {
        /** The screen's names for the same checks: the login button is enabled when firstValid. */
        var firstValid: Boolean
            get() = enabled
            set(value) { enabled = value }

        /** An empty password dims its field and hides the eye icon. */
        var passwordDim: Boolean
            get() = passwordEmpty
            set(value) { passwordEmpty = value }

        /** The password is shown as plain text. */
        var hasPassword: Boolean
            get() = showPassword
            set(value) { showPassword = value }

        /** False after the service rejected the e-mail; the screen shows the error once. */
        var emailCheck: Boolean
            get() = emailValid
            set(value) { emailValid = value }

        /** False after the service rejected the credentials; the screen shows the error once. */
        var passwordCheck: Boolean
            get() = credentialsValid
            set(value) { credentialsValid = value }
    }

    @Parcelize
    data class Register(var password: String = "") : LoginState()
}
