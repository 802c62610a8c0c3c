/*
 * Carries the entry data passed between onboarding screens through intents and navigation
 * arguments.
 */
package com.nordetor.ser.presentation.screens.onboarding.renraria

import android.os.Parcelable
import androidx.annotation.Keep
import com.nordetor.ser.common.entities.OriginEntity
import kotlinx.parcelize.Parcelize

@Keep
sealed class RenraRiaViewEntry : Parcelable {
    /**
     * Parcelize generates the Parcelable code that putParcelable needs to store this object in a
     * Bundle.
     */
    @Parcelize
    data class Origin(val origin: OriginEntity, val originScreen: String, val allowBack: Boolean) : RenraRiaViewEntry()

}
