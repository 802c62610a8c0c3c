package com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One choice of the maximum download storage dialog: the size in bytes and the text shown for it.
 * Equality covers size and title only; selected is the row's live selection mark (not parcelled).
 */
@Parcelize
data class MaximumSizeModel(
    val size: Long,
    val title: String
) : Parcelable {
    val label: String
        get() = title

    @IgnoredOnParcel
    val selected: MutableLiveData<Boolean> = MutableLiveData(false)
}
