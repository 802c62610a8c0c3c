package com.nordetor.ser.presentation.screens.register

/** The data completion screen's view model under the name its terms checkbox listener gives it. */
typealias CompleteViewModel = CompleteDataViewModel
