/*
 * InitialState is parcelable screen state carrying the nickname and email that the fragment turns
 * into a profile initial.
 */
package com.nordetor.ser.presentation.screens.home.seryo.accountdeletion

import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

sealed class UnsubscribeProfileState: SERState() {

    @Parcelize
    data class InitialState(
        val nickname: String,
        val email: String
    ): UnsubscribeProfileState()

}
