package com.nordetor.ser.presentation.screens.passwordremember

import app.presentation.register.ScreenTransition

/**
 * Transitions of the forgotten-password screen: MailSent shows the "check your mail" dialog,
 * WrongCredentials the activity's error message.
 */
sealed class PasswordRememberTransition : ScreenTransition.Success() {
    object MailSent : PasswordRememberTransition()
    object WrongCredentials : PasswordRememberTransition()
}
