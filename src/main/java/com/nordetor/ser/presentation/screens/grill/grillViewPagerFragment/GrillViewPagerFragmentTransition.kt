package com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment

import app.presentation.register.ScreenTransition

/**
 * One-off effects of a grill day page: closing the loading dialog, and a top message (a string
 * resource) on the home screen.
 */
sealed class GrillViewPagerFragmentTransition : ScreenTransition.Success() {

    object DismissLoading : GrillViewPagerFragmentTransition()

    class ShowMessage(val message: Int) : GrillViewPagerFragmentTransition()
}
