package com.nordetor.ser.presentation.screens.register

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.entities.PreferencePrivacyViewEntity
import com.nordetor.ser.presentation.entities.PreferencesPrivacy

/**
 * View model of the privacy preferences screen: holds the consent and opposition options of the
 * registration, toggles them, and hands the choices back to the registration's entity.
 */
class RegisterViewModel(
    private val analyticsManager: AnalyticsManager
) : BaseViewModel<PrivacyState, CompleteDataTransition>(analyticsManager) {

    var consentList = ArrayList<PreferencesPrivacy>()
    var oppositionList = ArrayList<PreferencesPrivacy>()
    /** Every option in screen order: consents first, then oppositions. */
    val preferenceList = ArrayList<PreferencesPrivacy>()

    /** Toggles the options with this id (an option can appear in both lists). */
    fun updateByPosition(idAuto: String) {
        preferenceList.filter { it.idAuto == idAuto }.forEach { it.selected = !it.selected }
    }

    /** Stores the choices in the registration's entity and closes the screen. */
    fun postChoicePrivacy(entity: PreferencePrivacyViewEntity, choices: MutableList<PreferencesPrivacy>) {
        val chosen = choices.filter { it.selected }.map { it.idAuto }.toSet()
        consentList.forEach { it.selected = it.idAuto in chosen }
        oppositionList.forEach { it.selected = it.idAuto in chosen }
        entity.listConsent = consentList
        entity.listOpposition = oppositionList
        analyticsManager.trackButtonClick("Aceptar preferencias", "Preferencias de privacidad", true)
        events.value = CompleteDataTransition.Success
    }
}
