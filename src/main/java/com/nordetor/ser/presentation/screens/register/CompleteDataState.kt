package com.nordetor.ser.presentation.screens.register

import com.nordetor.ser.presentation.SERState
import com.nordetor.ser.presentation.entities.PreferencesPrivacy
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.parcelize.Parcelize

/**
 * States for the complete-data screen: Validation carries the form, Register carries the
 * registration outcome.
 */
sealed class CompleteDataState : SERState() {
    /**
     * Every field is mutable and defaults to empty or false, so a fresh Validation means nothing
     * entered and the button disabled.
     */
    @Parcelize
    data class Validation(
        var enableButton: Boolean = false,
        var birthday: String = "",
        var birthdayCorrect: Boolean = false,
        var mail: String = "",
        var cbChecked: Boolean = false,
        var snuserid: String = "",
        var idSocial: String = "",
        var token: String = "",
        var listOp: List<PreferencesPrivacy> = emptyList(),
        var listConst: List<PreferencesPrivacy> = emptyList()
    ) : CompleteDataState()

    /**
     * Defaults describe success with no error.
     */
    @Parcelize
    data class Register(
        val registerOK: Boolean = true,
        var product: String = "",
        var origin: String = "",
        val error: ErrorEntity? = null
    ) : CompleteDataState()
}
