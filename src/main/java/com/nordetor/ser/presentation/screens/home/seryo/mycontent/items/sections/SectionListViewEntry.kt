package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the section list screen is opened with: the title it shows.
 */
sealed class SectionListViewEntry : Parcelable {

    @Parcelize
    data class SectionList(val title: String) : SectionListViewEntry()
}
