package com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.activity

import app.presentation.register.ScreenTransition

/**
 * Transitions of the account-deleted screen: a link to open, the deletion's outcome (with the
 * service's code, 605/606 for an account already deleted), and a generic error.
 */
sealed class AccountDeletedTransition : ScreenTransition.Success() {
    data class OpenUrl(val url: String) : AccountDeletedTransition()
    data class AccountDeletionSuccessEvent(val errorCode: Double) : AccountDeletedTransition()
    object AccountDeletionFailureEvent : AccountDeletedTransition()
    object ErrorMessage : AccountDeletedTransition()
}
