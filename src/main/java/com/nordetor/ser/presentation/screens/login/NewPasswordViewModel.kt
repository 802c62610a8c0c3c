/*
 * Holds the new-password dialog's state. One mutable Validation object is changed in place by the
 * dialog's toggles and the watchers, and updateValidation re-publishes it. A NewPassword result
 * comes from the update use case. Both LiveData streams are added to the base class's observables
 * list.
 */
package com.nordetor.ser.presentation.screens.login

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.callbacks4.NewPasswordEvent
import app.login.UpdatePasswordUseCase
import app.presentation.register.BaseViewModel
import app.validation.PasswordValidator

class NewPasswordViewModel(
    val updatePwd: UpdatePasswordUseCase,
    val validationEmpty: PasswordValidator,
    analyticsManager: AnalyticsManager
) : BaseViewModel<NewPasswordState, NewPasswordEvent>(analyticsManager) {

    val newPasswordLiveData = MutableLiveData<NewPasswordState.NewPassword>()
    val validationLiveData = MutableLiveData<NewPasswordState.Validation>()
    /**
     * Created once and mutated in place, so every emission posts this same instance.
     */
    val validation: NewPasswordState.Validation by lazy { NewPasswordState.Validation() }

    init {
        observables.add(newPasswordLiveData)
        observables.add(validationLiveData)
    }

    /** The watchers' name for updateValidation. */
    fun emitValidation() = updateValidation()

    fun updateValidation() {
        // Sending is only possible once both fields have content
        validation.sendEnabled = !(validation.newPasswordEmpty || validation.repeatPasswordEmpty)
        // Assigning value calls setValue, so callers must be on the main thread.
        validationLiveData.value = validation
    }

    /** Sends the new password of the link's account; the answer comes back as NewPassword. */
    fun updatePassword(password: String, repeatPassword: String, entry: NewPasswordEntry) =
        updatePwd.execute(password, repeatPassword, entry, ::onUpdateError, ::onUpdated)

    private fun onUpdated(empty: com.nordetor.ser.common.entities.Empty) {
        // Success emits shouldDismiss true, which makes the dialog close.
        newPasswordLiveData.value = NewPasswordState.NewPassword(true)
    }

    private fun onUpdateError(error: com.nordetor.serdata.entities.ErrorEntity) {
        // Failure emits false, which keeps the dialog open and calls its listener.
        newPasswordLiveData.value = NewPasswordState.NewPassword(false)
    }
}
