package com.nordetor.ser.presentation.screens.privacy.terms

import com.nordetor.ser.presentation.SERState

/**
 * State of the legal terms dialog; its list comes from the dialog's arguments, so it has no cases.
 */
sealed class LegalTermsViewState : SERState()
