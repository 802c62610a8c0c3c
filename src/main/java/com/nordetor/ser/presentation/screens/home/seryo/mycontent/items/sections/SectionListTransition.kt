package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections

import app.presentation.register.ScreenTransition

sealed class SectionListTransition : ScreenTransition.Success() {
    /** Opens the section with this id; name is what the click tracking reports. */
    data class Section(val id: String, val name: String) : SectionListTransition()
}
