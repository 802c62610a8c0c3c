/*
 * Holds the profile screen's state: the stored nickname, email and birthday shown in the read-only
 * mode.
 */
package com.nordetor.ser.presentation.screens.home.seryo.profile

import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

sealed class EditProfileState : SERState() {
    
    @Parcelize
    data class InitialState(val nickname: String, val email: String, val birthday: String) : EditProfileState()
}
