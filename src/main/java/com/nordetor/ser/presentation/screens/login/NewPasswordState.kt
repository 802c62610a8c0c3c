package com.nordetor.ser.presentation.screens.login

import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

/**
 * States of the new-password dialog. NewPassword answers the request: shouldDismiss true when the
 * password was changed (the dialog closes), false when the service refused it. Validation holds
 * the two fields' checks, mutated in place by the fields' watchers.
 */
sealed class NewPasswordState : SERState() {
    @Parcelize
    data class NewPassword(val shouldDismiss: Boolean = false) : NewPasswordState()

    @Parcelize
    data class Validation(
        var newPasswordEmpty: Boolean = true,
        var repeatPasswordEmpty: Boolean = true,
        var newPasswordVisible: Boolean = false,
        var repeatPasswordVisible: Boolean = false,
        var passwordsMatch: Boolean = false,
        var sendEnabled: Boolean = false
    ) : NewPasswordState() {
        /** The password watchers' names: a password that passes the rule counts as filled in. */
        var isPasswordValid: Boolean
            get() = !newPasswordEmpty
            set(value) { newPasswordEmpty = !value }
        var isRepeatPasswordValid: Boolean
            get() = !repeatPasswordEmpty
            set(value) { repeatPasswordEmpty = !value }
        var isPasswordVisible by ::newPasswordVisible
        @set:JvmName("setIsRepeatPasswordVisible")
        var isRepeatPasswordVisible by ::repeatPasswordVisible
    }
}
