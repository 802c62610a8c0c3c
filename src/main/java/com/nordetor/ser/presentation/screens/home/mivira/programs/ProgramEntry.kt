package com.nordetor.ser.presentation.screens.home.mivira.programs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a program (or section/podcast) detail screen is opened with: the id of the program to
 * load, and its title when the caller already knows it.
 */
sealed class ProgramEntry : Parcelable {

    @Parcelize
    data class Program(val id: String, val title: String = "") : ProgramEntry()
}
