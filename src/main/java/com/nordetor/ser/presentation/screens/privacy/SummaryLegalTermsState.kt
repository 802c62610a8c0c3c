package com.nordetor.ser.presentation.screens.privacy

import com.nordetor.ser.presentation.SERState

/**
 * State of the legal terms summary dialog; it shows a fixed page, so it has no cases.
 */
sealed class SummaryLegalTermsState : SERState()
