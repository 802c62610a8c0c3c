/*
 * States the deleted-account screen renders; the only one carries the nickname and email used for
 * the avatar initial.
 */
package com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.activity

import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

sealed class AccountDeletedState : SERState() {
    @Parcelize
    data class InitialState(val nickname: String, val email: String) : AccountDeletedState()
}
