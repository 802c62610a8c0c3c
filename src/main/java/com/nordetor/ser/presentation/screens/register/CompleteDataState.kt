/*
 * Defines the two UI states of the complete-data registration step under SERState. Validation
 * holds the form fields and the opposition and consent privacy lists, and Register carries the
 * outcome of the registration call. Each alias property in Validation reads and writes a
 * constructor field, so either name changes the same value. showError and the aliases are declared
 * in the class body, so data-class equals, copy and Parcelize handling leave them out.
 */
package com.nordetor.ser.presentation.screens.register

import com.nordetor.ser.presentation.SERState
import com.nordetor.ser.presentation.entities.PreferencesPrivacy
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.parcelize.Parcelize

sealed class CompleteDataState : SERState() {
    /**
     * Every field is a var with a default, so an empty Validation starts with the button disabled
     * and both lists empty.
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
    {
        /** Shows the age error under the birthday field. */
        var showError: Boolean = false

        /** The same values under the names the complete-data screen uses. */
        var isValid: Boolean
            get() = enableButton
            set(value) { enableButton = value }
        var email: String
            get() = mail
            set(value) { mail = value }
        var userId: String
            get() = snuserid
            set(value) { snuserid = value }
        var tokenSocial: String
            get() = token
            set(value) { token = value }
        var listConsent: List<PreferencesPrivacy>
            get() = listConst
            set(value) { listConst = value }
        var listOpposite: List<PreferencesPrivacy>
            get() = listOp
            set(value) { listOp = value }
    }

    /**
     * registerOK defaults to true, so a Register built without arguments reports success with a
     * null error.
     */
    @Parcelize
    data class Register(
        val registerOK: Boolean = true,
        var product: String = "",
        var origin: String = "",
        val error: ErrorEntity? = null
    ) : CompleteDataState()
    {
        /** The registration succeeded. */
        val success: Boolean get() = registerOK
    }
}
