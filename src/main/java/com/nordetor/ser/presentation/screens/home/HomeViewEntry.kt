package com.nordetor.ser.presentation.screens.home

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The "homeEntry" extra of HomeActivity: HomeDotStart opens Home on the given bottom tab.
 */
@Keep
sealed class HomeViewEntry : Parcelable {
    @Parcelize
    data class HomeDotStart(val tab: Int) : HomeViewEntry()
}
