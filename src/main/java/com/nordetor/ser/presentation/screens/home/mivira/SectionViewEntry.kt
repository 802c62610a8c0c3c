/*
 * Parcelable list entry wrapping a SectionEntity with two interest flags; the sealed base has one
 * case, and @Keep stops shrinking from removing it.
 */
package com.nordetor.ser.presentation.screens.home.mivira

import android.os.Parcelable
import androidx.annotation.Keep
import com.nordetor.ser.common.entities.SectionEntity
import kotlinx.parcelize.Parcelize

@Keep
sealed class SectionViewEntry : Parcelable {

    @Parcelize
    data class SectionEntry(
        val interest: Boolean,
        val section: SectionEntity,
        val withInterestId: Boolean
    ) : SectionViewEntry()
}
