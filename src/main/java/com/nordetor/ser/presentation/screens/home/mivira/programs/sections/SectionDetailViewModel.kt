package com.nordetor.ser.presentation.screens.home.mivira.programs.sections

/**
 * The section detail's view model: the class of ProgramDetailViewModel.kt in this package (the
 * analytics screen keys and the callback dispatchers name it SectionDetailViewModel).
 */
typealias SectionDetailViewModel = ProgramDetailViewModel
