package com.nordetor.ser.presentation.screens.register

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.preferences.PreferencesUseCase
import app.presentation.register.BaseViewModel
import com.nordetor.ser.common.entities.Empty
import com.nordetor.ser.presentation.entities.PreferencePrivacyViewEntity
import com.nordetor.ser.presentation.entities.PreferencesPrivacy
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import register.RegisterRepository
import register.registerRs
import register.registerRsError
import result.Result
import java.util.Calendar

/**
 * View model of the complete-data screen (registration after a social login without account):
 * checks the birthday (minimum age) and loads the privacy choices, then registers the social
 * account with the chosen birthday and privacy options.
 */
class CompleteDataViewModel(
    val birthdayUseCase: PreferencesUseCase,
    private val repository: RegisterRepository,
    val analyticsManager: AnalyticsManager
) : BaseViewModel<CompleteDataState, CompleteDataTransition>(analyticsManager) {

    val validationLiveData = FormData()
    val registerLiveData = MutableLiveData<CompleteDataState.Register>()

    /** The form's state as the screen edits it; published again on each change. */
    val state: FormData get() = validationLiveData
    val stateData: FormData get() = validationLiveData

    /**
     * The form's LiveData. The terms checkbox listener sets the form's flags on it under its own
     * names and publishes the form through update.
     */
    inner class FormData : androidx.lifecycle.MutableLiveData<CompleteDataState.Validation>() {
        var conditionsAccepted: Boolean
            get() = validation.cbChecked
            set(value) { validation.cbChecked = value }
        var continueEnabled: Boolean
            get() = validation.enableButton
            set(value) { validation.enableButton = value }
        val dataValid: Boolean get() = validation.birthdayCorrect

        fun update(form: FormData) = form.setValue(validation)
    }

    /** The birthday picked in the date picker. */
    val birthdayCalendar: Calendar = Calendar.getInstance()

    val validation = CompleteDataState.Validation()
    private val registration = CompleteDataState.Register()

    init {
        analyticsManager.section = "Onboarding"
        observables.add(validationLiveData)
        observables.add(registerLiveData)
    }

    fun validationState(): CompleteDataState.Validation = validation

    fun registerState(): CompleteDataState.Register = registration

    fun trackEvent(eventType: String, category: String, label: Boolean) {
        analyticsManager.trackButtonClick(eventType, category, label)
    }

    /** The birthday is too young or could not be checked. */
    fun errorBirthday(error: ErrorEntity) {
        validation.birthdayCorrect = false
        validation.showError = error is ErrorEntity.Birthday14
        validation.enableButton = false
        validationLiveData.value = validation
        registerLiveData.value = CompleteDataState.Register(false, registration.product, registration.origin, error)
    }

    /** The birthday is valid: keeps the privacy choices offered for it. */
    fun successPreferences(preferences: PreferencePrivacyViewEntity) {
        validation.birthdayCorrect = true
        validation.showError = false
        validation.listConsent = preferences.listConsent
        validation.listOpposite = preferences.listOpposition
        validation.enableButton = validation.cbChecked && validation.birthdayCorrect
        validationLiveData.value = validation
    }

    /**
     * Continue: the user reviews the privacy choices before the account is created. The screen
     * hands the transition's (consents, opposites) on as PreferencePrivacyViewEntity(listOpposition,
     * listConsent), so the oppositions go first.
     */
    fun save() {
        events.setValue(
            CompleteDataTransition.ShowPreferences(
                ArrayList(validation.listOpposite), ArrayList(validation.listConsent)
            )
        )
    }

    /**
     * Creates the account for the social identity with the form's birthday and privacy choices;
     * [screenName] is the screen reported to analytics.
     */
    fun register(screenName: String) {
        analyticsManager.trackRegister("inicio_registro", validation.idSocial, screenName)
        events.value = CompleteDataTransition.ShowLoading
        val consents = validation.listConsent + validation.listOpposite
        viewModelScope.launch {
            flow<Result<Empty>> {
                // registerRs fills the service's fields in the order of registerSocialUser.
                registerRs(
                    repository,
                    validation.mail,
                    validation.birthday,
                    validation.snuserid,
                    validation.idSocial,
                    validation.token,
                    selected(consents),
                    flag(consents, "robinson"),
                    flag(consents, "robinson3"),
                    flag(consents, "titular"),
                    registration.product,
                    registration.origin
                )
            }.catch { registerRsError(it) }
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    events.setValue(CompleteDataTransition.HideLoading)
                    when (result) {
                        is Result.SuccessState -> {
                            analyticsManager.trackRegister("registro_ok", validation.idSocial, screenName)
                            registerLiveData.value = CompleteDataState.Register(true, registration.product, registration.origin)
                        }
                        is Result.ErrorState -> registerLiveData.setValue(
                            CompleteDataState.Register(false, registration.product, registration.origin, result.error)
                        )
                    }
                }
        }
    }

    /** The ids of the chosen options that are no separate flag, joined with "_". */
    private fun selected(options: List<PreferencesPrivacy>) = options
        .filter { it.selected && it.idAuto.lowercase() !in setOf("robinson", "robinson3", "titular") }
        .joinToString("_") { it.idAuto }

    private fun flag(options: List<PreferencesPrivacy>, id: String) =
        if (options.any { it.idAuto.equals(id, ignoreCase = true) && it.selected }) "1" else "0"
}
