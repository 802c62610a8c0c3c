package app.privacy

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.screens.privacy.PrivacyPolicyDialogViewState

/**
 * View model of the privacy policy and item description dialogs: their content is fixed, so it
 * only reports the screen to analytics through BaseViewModel.
 */
class PrivacyPolicyViewModel(
    analyticsManager: AnalyticsManager
) : BaseViewModel<PrivacyPolicyDialogViewState, DialogTransition>(analyticsManager)
