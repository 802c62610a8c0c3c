package com.nordetor.ser.presentation.screens.privacy

import com.nordetor.ser.presentation.SERState

/**
 * State of the privacy policy and item description dialogs; they show fixed content, so it has no
 * cases.
 */
sealed class PrivacyPolicyDialogViewState : SERState()
