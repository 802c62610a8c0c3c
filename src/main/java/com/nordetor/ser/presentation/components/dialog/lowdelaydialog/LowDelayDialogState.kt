/*
 * Lists the low-delay dialog's states: switch checked, section visibility and a seconds count,
 * with mutable fields in two of them.
 */
package com.nordetor.ser.presentation.components.dialog.lowdelaydialog

import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

sealed class LowDelayDialogState : SERState() {

    @Parcelize
    data class Switch(val isChecked: Boolean): LowDelayDialogState()

    @Parcelize
    data class LowDelayShow(var isEnable : Boolean = false): LowDelayDialogState()
    @Parcelize
    data class LowDelay(var seconds : Int = 0 ): LowDelayDialogState()
}
