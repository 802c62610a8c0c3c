package com.nordetor.ser.presentation.components.dialog

import com.nordetor.ser.presentation.SERState

/**
 * State of the general and confirm dialogs; their texts come from the caller, so there is no state
 * to render yet.
 */
sealed class GeneralDialogState : SERState()
