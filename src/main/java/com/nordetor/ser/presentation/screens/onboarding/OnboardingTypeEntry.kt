package com.nordetor.ser.presentation.screens.onboarding

import android.os.Parcelable
import androidx.annotation.Keep
import com.nordetor.ser.common.entities.OriginEntity
import kotlinx.parcelize.Parcelize

/**
 * How a login or onboarding flow was entered; travels as the "entryArg" / "onboardingTypeEntry"
 * extra. Origin carries where the flow started and whether the screen only goes back.
 */
@Keep
sealed class OnboardingTypeEntry : Parcelable {
    @Parcelize
    data class Origin(val originEntity: OriginEntity, val isBackOnly: Boolean = false) : OnboardingTypeEntry() {
        /** The second flag under the name the welcome screens read. */
        val moreInfo: Boolean get() = isBackOnly
    }
}
