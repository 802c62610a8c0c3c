package com.nordetor.ser.presentation.screens.passwordremember

import analytics.AnalyticsManager
import androidx.lifecycle.v
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberState.ResetState
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberState.ValidationState
import app.login.SendMailUseCase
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

    val validationState = v<ValidationState>()

    val resetState = v<ResetState>()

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
        analyticsManager.trackButtonClick(name, title, true)
    }

    /**
     * Screen views are tracked by the fragment in onResume instead.
     */
    override fun shouldTrackScreen(): Boolean {
        return false
    }
}
