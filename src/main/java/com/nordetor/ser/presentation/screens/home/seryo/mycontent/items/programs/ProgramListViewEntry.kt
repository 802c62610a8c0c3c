package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the program list screen is opened with: the title it shows.
 */
sealed class ProgramListViewEntry : Parcelable {

    @Parcelize
    data class ProgramList(val title: String) : ProgramListViewEntry()
}
