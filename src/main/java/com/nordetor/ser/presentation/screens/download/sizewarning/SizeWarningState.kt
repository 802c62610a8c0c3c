/*
 * Holds the one state the size warning screen renders, the size text, as a parcelable data class.
 */
package com.nordetor.ser.presentation.screens.download.sizewarning

import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

sealed class SizeWarningState: SERState() {

    @Parcelize
    data class DataLoaded(val size : String) : SizeWarningState()

}
