package com.nordetor.ser.presentation.screens.login

import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

/**
 * State of the login start screen: LoginRS holds the social-network login in progress (the
 * network's id and the user's e-mail).
 */
sealed class LoginStartState : SERState() {
    @Parcelize
    data class LoginRS(
        var idSocial: String = "",
        var email: String = ""
    ) : LoginStartState()
}
