/*
 * Navigation events for the program list: toggling a loading indicator, and opening a program by
 * id and name.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs

import app.presentation.register.ScreenTransition

sealed class ProgramListTransition : ScreenTransition.Success() {
    data class Loading(val toShow: Boolean) : ProgramListTransition()

    data class Program(val id: String, val name: String) : ProgramListTransition()
}
