/*
 * Holds the bottom sheet's single state, the geo message text, which defaults to empty.
 */
package com.nordetor.ser.presentation.components.dialog.botomSheetDialog

import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

sealed class BottomSheetDialogState : SERState() {

    @Parcelize
    data class GeoMessage(val geoMessageText: String = "") : BottomSheetDialogState()

}
