package com.nordetor.ser.presentation.screens.passwordremember

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberState.ResetState
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberState.ValidationState
import app.login.SendMailUseCase
import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import app.validation.PasswordValidator

class PasswordRememberViewModel(
    val validation: PasswordValidator,
    val sendMail: SendMailUseCase,
    val analyticsManager: AnalyticsManager
) : BaseViewModel<PasswordRememberState, PasswordRememberTransition>(analyticsManager) {

    init {
        // Set before any tracking from this view model.
        analyticsManager.section = "Onboarding"
    }

    val validationState = MutableLiveData<ValidationState>()

    val resetState = MutableLiveData<ResetState>()
    /** The dispatchers' name for [resetState]. */
    val resetLiveData get() = resetState

    /**
     * Property initializers and init blocks run top to bottom, so this block must stay below
     * validationState and resetState.
     */
    init {
        observables.apply {
            add(validationState)
            add(resetState)
        }
    }

    fun trackButton(name: String, title: String, trackInGa: Boolean) {
        analyticsManager.trackButtonClick(name, title, trackInGa)
    }

    /**
     * Screen views are tracked by the fragment in onResume instead.
     */
    override fun shouldTrackScreen(): Boolean {
        return false
    }

    /** Publishes whether the typed address is empty; the screen enables sending on it. */
    fun validateEmail(email: String) {
        validationState.value = ValidationState(validation.isEmpty(email))
    }

    /** The recovery mail was sent. */
    fun success(empty: Empty) {
        resetState.value = ResetState(resetOk = true)
    }

    /** The service's error code (1 not registered, 2 other) goes to the screen; -1 if it sent none. */
    fun errorMail(error: ErrorEntity) {
        resetState.value = ResetState(resetOk = false, error = (error as? ErrorEntity.Service)?.code ?: -1)
    }
}
