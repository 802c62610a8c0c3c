package com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.activity

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.login.LoginEntity
import domain.ReleaseUserUseCase
import user.ImageLoader

/**
 * View model of the account-deleted screen (the deletion link): shows the user's initial and
 * reports the outcome of the deletion request the screen starts through releaseUserUseCase.
 */
class AccountDeletedViewModel(
    val releaseUserUseCase: ReleaseUserUseCase,
    userProfile: ImageLoader,
    analyticsManager: AnalyticsManager
) : BaseViewModel<AccountDeletedState, AccountDeletedTransition>(analyticsManager) {

    init {
        val profileState = MutableLiveData<AccountDeletedState>()
        observables.add(profileState)
        profileState.value = AccountDeletedState.InitialState(userProfile.nickname, userProfile.profile.email)
    }

    fun errorUserRelease(error: ErrorEntity) {
        events.value = AccountDeletedTransition.AccountDeletionFailureEvent
    }

    /** "ok" deletes the account; "ko" with code 605/606 means it was already gone. */
    fun successUserRelease(result: LoginEntity) {
        val values = result.output.entity.result
        if (values.firstOrNull() == "ok") {
            events.value = AccountDeletedTransition.AccountDeletionSuccessEvent(0.0)
        } else {
            val code = values.getOrNull(1)?.toDoubleOrNull()
            if (code == 605.0 || code == 606.0) events.setValue(AccountDeletedTransition.AccountDeletionSuccessEvent(code))
            else events.setValue(AccountDeletedTransition.AccountDeletionFailureEvent)
        }
    }
}
